/*
 * Holds the divider view whose height and colour FeedAdapter2 sets from a DividerViewModel on each
 * bind.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

import com.ixsatro.chatball.R;

public final class DividerViewHolder extends ItemViewHolder {
    View divider;

    public DividerViewHolder(FeedAdapter2 adapter2, View itemView, boolean isMixItemView) {
        super(adapter2, itemView, isMixItemView);
        divider = itemView.findViewById(R.id.divider);


    }

}

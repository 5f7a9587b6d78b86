package com.ixsatro.chatball.feed;

import android.view.View;

import com.ixsatro.chatball.R;

/**
 * Holds the divider view whose height and colour MultiTypeAdapter sets from a DividerViewModel on
 * every bind.
 */
final class DividerViewHolder2 extends BaseViewHolder {
    View divider;

    public DividerViewHolder2(MultiTypeAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.divider = itemView.findViewById(R.id.divider);
    }
}

/*
 * Holds the text view of the empty-comments row; FeedAdapter2 writes the view model's title into
 * it.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;

final class EmptyViewHolder extends ItemViewHolder {
    TextView textView;

    public EmptyViewHolder(FeedAdapter2 adapter, View itemView, boolean isMixItemView) {
        super(adapter, itemView, false);
        textView = (TextView) itemView.findViewById(R.id.tv_nocomment);
    }
}

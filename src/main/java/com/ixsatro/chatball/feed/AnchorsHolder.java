/*
 * Row holder for an "anchors" feed item; FeedAdapter3 clears and refills its container with one
 * cell per anchor on each bind.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;

import com.ixsatro.chatball.R;

final class AnchorsHolder extends ItemViewHolder {
    ViewGroup container;

    public AnchorsHolder(FeedAdapter3 adapter, View itemView) {
        super(adapter, itemView);
        container = (ViewGroup) itemView.findViewById(R.id.container);
    }
}

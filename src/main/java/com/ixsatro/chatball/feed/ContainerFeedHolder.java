/*
 * Feed holder that adds a container view to the shared feed views; it attaches no click listener
 * of its own.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;

import com.ixsatro.chatball.R;

public final class ContainerFeedHolder extends BaseFeedHolder {
    ViewGroup containerView;

    public ContainerFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
        containerView=(ViewGroup)view.findViewById(R.id.feedItemImageContainer);
    }
}

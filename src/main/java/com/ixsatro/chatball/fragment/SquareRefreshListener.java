/*
 * Refreshes the square feed when the swipe gesture fires, asking the feed manager for the stream
 * from offset -1.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.FeedManager;

final class SquareRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private FeedSquareFragment fragment;

    SquareRefreshListener(FeedSquareFragment squareFragment) {
        fragment = squareFragment;
    }

    @Override
    public void onRefresh() {
        // Reloads the first page.
        FeedManager.getInstance().tryGetFeedStream(-1);
    }
}

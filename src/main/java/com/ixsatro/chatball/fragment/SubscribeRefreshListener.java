/*
 * On swipe-to-refresh, asks the feed manager for the subscribe stream from offset -1, the same
 * call the recommend button makes.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.FeedManager;

final class SubscribeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private FeedOfSubscribeFragment fragment;

    SubscribeRefreshListener(FeedOfSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Reloads the first page.
        FeedManager.getInstance().tryGetSubscribeFeedStream(-1);
    }

}

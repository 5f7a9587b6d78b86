package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class SubscribeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private FeedOfSubscribeFragment fragment;

    SubscribeRefreshListener(FeedOfSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Delegates to the fragment's static refresh helper.
        FeedOfSubscribeFragment.refresh(fragment);
    }

}

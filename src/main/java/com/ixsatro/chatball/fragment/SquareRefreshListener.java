package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class SquareRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private FeedSquareFragment fragment;

    SquareRefreshListener(FeedSquareFragment squareFragment) {
        fragment = squareFragment;
    }

    @Override
    public void onRefresh() {
        // Delegates to the fragment's static refresh helper.
        FeedSquareFragment.refresh(fragment);
    }
}

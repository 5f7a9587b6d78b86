/*
 * Starts loading more of the subscribe feed once the list is scrolled to its end and comes to
 * rest, using the fragment's loadingMore flag so that a second load cannot start while it is set.
 */
package com.ixsatro.chatball.fragment;

import android.widget.AbsListView;

import com.ixsatro.chatball.R;

final class SubscribeScrollListener implements AbsListView.OnScrollListener {

    private FeedOfSubscribeFragment fragment;
    private boolean shouldLoadMore;

    SubscribeScrollListener(FeedOfSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True only when no load runs, the first row is off screen, and the last visible row
        // reaches the end; e.g. 12 plus 8 visible is at least 20 total.
        boolean b = !fragment.loadingMore &&
                firstVisibleItem > 0 &&
                (firstVisibleItem + visibleItemCount >= totalItemCount);
        shouldLoadMore = b;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (shouldLoadMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Set before the footer is shown and loadMore is called, so later scroll events no
            // longer arm a load.
            this.fragment.loadingMore = true;

            fragment.query.id(R.id.loadMore).visible();

            fragment.loadMore();
        }
    }

}

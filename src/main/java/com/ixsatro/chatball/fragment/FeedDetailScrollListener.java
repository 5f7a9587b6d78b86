/*
 * Triggers loading of the next feed-detail page once the list has been scrolled to its end and
 * comes to rest.
 */
package com.ixsatro.chatball.fragment;

import android.widget.AbsListView;

import com.ixsatro.chatball.R;

final class FeedDetailScrollListener implements AbsListView.OnScrollListener {

    private boolean shouldLoadMore;
    private FeedDetailFragment fragment;

    FeedDetailScrollListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Armed only when no load is running, the first row is scrolled off, and the last visible
        // row reaches the end; e.g. first 5 plus 10 visible is at least 15 total.
        boolean b = !fragment.loadingMore &&
                firstVisibleItem > 0 &&
                (firstVisibleItem + visibleItemCount >= totalItemCount);
        shouldLoadMore = b;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (shouldLoadMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Set before loadData so later scroll events cannot start a second load; the comment
            // and reward task listeners clear it.
            fragment.loadingMore = true;
            fragment.query.id(R.id.loadMore).visible();
            fragment.loadData();
        }
    }

}

/*
 * Starts loading more of the square feed when the list is scrolled to its end and settles, and
 * uses the fragment's loadingMore flag so that no second load starts while the flag is set.
 */
package com.ixsatro.chatball.fragment;

import android.widget.AbsListView;

import com.ixsatro.chatball.R;

final class SquareScrollListener implements AbsListView.OnScrollListener {

    private FeedSquareFragment fragment;

    private boolean shouldLoadMore;

    SquareScrollListener(FeedSquareFragment squareFragment) {
        fragment = squareFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Computed on every scroll but acted on only when scrolling stops; firstVisibleItem > 0
        // keeps a list that fits on screen from loading, e.g. 0 plus 8 visible of 8.
        boolean b = !fragment.loadingMore &&
                firstVisibleItem > 0 &&
                (firstVisibleItem + visibleItemCount >= totalItemCount);
        shouldLoadMore = b;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && shouldLoadMore) {
            // Set before loadMore so that scroll events during the request leave shouldLoadMore
            // false.
            fragment.loadingMore = true;

            fragment.query.id(R.id.loadMore).visible();

            fragment.loadMore();
        }
    }
}

/*
 * Stores the selected pager position as the feed fragment's current page, reaching the fragment
 * through the change listener that posted it.
 */
package com.ixsatro.chatball.fragment;

final class FeedPageSelectRunnable implements Runnable {

    private FeedPageChangeListener listener;

    private int position;

    FeedPageSelectRunnable(FeedPageChangeListener changeListener, int position) {
        listener = changeListener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.fragment.currentPage = position;
    }
}

/*
 * Posted by RankingPageChangeListener to store the selected page index in
 * RankingFragment.currentPage on the UI thread.
 */
package com.ixsatro.chatball.fragment;

final class RankingPageSelectRunnable implements Runnable {
    private RankingPageChangeListener listener;
    private int page;

    RankingPageSelectRunnable(RankingPageChangeListener listener, int page) {
        this.listener = listener;
        this.page = page;
    }

    public final void run() {
        this.listener.fragment.currentPage = this.page;
    }
}

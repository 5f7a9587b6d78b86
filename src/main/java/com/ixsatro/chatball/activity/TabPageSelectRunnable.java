/*
 * Stores a selected page index in the activity's currentTab when run; TabPageChangeListener posts
 * it through CoreApp.runOnUiTread.
 */
package com.ixsatro.chatball.activity;

final class TabPageSelectRunnable implements Runnable {
    private TabPageChangeListener pageListener;
    private int position;

    TabPageSelectRunnable(final TabPageChangeListener pageListener, final int position) {
        this.pageListener = pageListener;
        this.position = position;
    }

    @Override
    public final void run() {
        pageListener.activity.currentTab = position;
    }
}

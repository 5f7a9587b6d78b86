/*
 * Runnable that asks the live manager to fetch the home list data each time it runs; the fragment
 * passed in is ignored.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.managers.LiveManager;

final class HomeRefreshTask implements Runnable {

    HomeRefreshTask(HomeFragment fragment) {
    }

    @Override
    public final void run() {
        LiveManager.getInstance().tryGetHomeListData();
    }
}

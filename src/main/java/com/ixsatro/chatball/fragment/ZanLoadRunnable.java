/*
 * Requests the zan data for the fragment's current page without changing the page, repeating
 * whatever page the fragment last set.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.managers.AnchorManager;

final class ZanLoadRunnable implements Runnable {

    private ZanFragment fragment;

    ZanLoadRunnable(ZanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AnchorManager.getInstance().tryGetAnchorZanData("like", fragment.page, ZanFragment.pageSize);
    }
}

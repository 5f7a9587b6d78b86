/*
 * Requests the follower list for the fragment's current page without changing the page, so it
 * repeats whatever page the fragment last set.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.managers.AnchorManager;

final class FansLoadRunnable implements Runnable {

    private FansFragment fragment;

    FansLoadRunnable(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AnchorManager.getInstance().tryGetAnchorFansData("follower", fragment.page, FansFragment.pageSize);
    }
}

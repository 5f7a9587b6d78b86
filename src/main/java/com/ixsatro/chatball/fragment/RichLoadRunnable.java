/*
 * Requests the rich fragment's current page of the consume ranking with RichFragment.pageSize,
 * leaving the page counter unchanged.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.managers.AnchorManager;

final class RichLoadRunnable implements Runnable {
    private RichFragment fragment;

    RichLoadRunnable(RichFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        AnchorManager.getInstance().tryGetAnchorRichData("consume", this.fragment.page, RichFragment.pageSize);
    }
}

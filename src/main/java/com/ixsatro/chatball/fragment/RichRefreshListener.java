/*
 * Connects the rich ranking list's swipe-to-refresh gesture to AnchorManager. The page counter it
 * writes is the same one that load-more and retry read.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.AnchorManager;

final class RichRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private RichFragment fragment;

    RichRefreshListener(RichFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh() {
        // Pull-to-refresh restarts paging at page 1 before asking for the "consume" list.
        this.fragment.page = 1;
        AnchorManager.getInstance().tryGetAnchorRichData("consume", this.fragment.page, RichFragment.pageSize);
    }
}

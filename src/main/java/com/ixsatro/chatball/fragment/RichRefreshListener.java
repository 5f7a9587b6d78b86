package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.AnchorManager;

final class RichRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private RichFragment fragment;

    RichRefreshListener(RichFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh() {
        // loadPage(1) runs first, and the request then uses whatever fragment.page holds.
        this.fragment.loadPage(1);
        AnchorManager.getInstance().tryGetAnchorRichData("consume", this.fragment.page, RichFragment.pageSize);
    }
}

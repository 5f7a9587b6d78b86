/*
 * Retries the zan request for the current page when the retry view is clicked, first turning on
 * the refresh spinner so the reload is visible.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.ixsatro.chatball.managers.AnchorManager;

final class ZanRetryClickListener implements View.OnClickListener {

    private ZanFragment fragment;

    ZanRetryClickListener(ZanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.superRecyclerView.getSwipeToRefresh().setRefreshing(true);
        AnchorManager.getInstance().tryGetAnchorZanData("like", fragment.page, ZanFragment.pageSize);
    }
}

/*
 * Retries the follower request for the current page when the retry view is clicked, first showing
 * the refresh spinner so the reload is visible.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.ixsatro.chatball.managers.AnchorManager;

final class FansRetryClickListener implements View.OnClickListener {

    private FansFragment fragment;

    FansRetryClickListener(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.getSwipeToRefresh().setRefreshing(true);
        AnchorManager.getInstance().tryGetAnchorFansData("follower", fragment.page, FansFragment.pageSize);
    }
}

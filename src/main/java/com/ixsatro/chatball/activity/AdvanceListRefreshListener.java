/*
 * Pull-to-refresh handler for the advance list that asks LiveManager for the first page of advance
 * list data.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.LiveManager;

final class AdvanceListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
        // The shared paging offset is reset before the fetch, so the request starts from the first
        // page.
        this.activity.offset = 0;
        LiveManager.getInstance().tryGetAdvniceListData(this.activity.offset);
    }

    AdvanceListRefreshListener(AdvanceListActivity activity) {
        this.activity = activity;
    }

    private AdvanceListActivity activity;
}

/*
 * Pull-to-refresh handler for the live list that resets the activity's resultOffset to zero and
 * requests list data from that offset through LiveManager.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.LiveManager;

final class LiveListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {
        this.activity.resultOffset = 0;
        LiveManager.getInstance().tryGetLiveListData(this.activity.resultOffset);
    }

    LiveListRefreshListener(LiveListActivity activity) {
        this.activity = activity;
    }

    private LiveListActivity activity;
}

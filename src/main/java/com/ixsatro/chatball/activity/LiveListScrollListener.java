/*
 * Requests the next page of live list data through LiveManager when the list reaches its end.
 */
package com.ixsatro.chatball.activity;

import android.widget.AbsListView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.LiveManager;

final class LiveListScrollListener implements AbsListView.OnScrollListener {
    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only while emptyTipShown is set, no load is running, the list is past row 0 and
        // the last row is visible (for example 8 + 4 >= 12). The loading flag is set at once, so
        // further scroll events send no duplicate request.
        if ((this.activity.emptyTipShown) && (!this.activity.loading) && (firstVisibleItem > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            this.activity.loading = true;
            this.activity.aq.id(R.id.tv_load_more).visible();
            LiveManager.getInstance().tryGetLiveListData(this.activity.resultOffset);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    LiveListScrollListener(LiveListActivity activity) {
        this.activity = activity;
    }

    private LiveListActivity activity;
}

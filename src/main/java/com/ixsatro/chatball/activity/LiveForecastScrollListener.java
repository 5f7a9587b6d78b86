/*
 * Loads the next comment page when the list is scrolled to its end.
 */
package com.ixsatro.chatball.activity;

import android.widget.AbsListView;

import com.ixsatro.chatball.R;

final class LiveForecastScrollListener implements AbsListView.OnScrollListener {
    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loading happens only while inputVisible is set, no load is running and the list has
        // scrolled past its first row. For example, a first row of 10 plus 5 visible rows reaches
        // a total of 15.
        if ((this.activity.inputVisible) && (!this.activity.loading) && (firstVisibleItem > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            this.activity.loading = true;
            this.activity.aq.id(R.id.load_hint).visible();
            LiveForecastActivity.loadComments(this.activity, false);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    LiveForecastScrollListener(LiveForecastActivity activity) {
        this.activity = activity;
    }

    private LiveForecastActivity activity;
}

/*
 * Scroll listener that asks LiveManager for the next page of the advance list, starting from the
 * activity's offset, once the list end comes into view.
 */
package com.ixsatro.chatball.activity;

import android.widget.AbsListView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.LiveManager;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    private AdvanceListActivity activity;

    LoadMoreScrollListener(AdvanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // first>0 skips the callback at the very top, and loading stays true after a request,
        // which blocks repeats. For example, first 10, visible 5 and total 15 trigger a load.
        if(activity.hasMore && !activity.loading && first>0 && (((first+visible)>=total))){
            //翻页
            activity.loading = true;
            activity.aq.id(R.id.more_loading).visible();
            LiveManager.getInstance().tryGetAdvniceListData(activity.offset);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }
}

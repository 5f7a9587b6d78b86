/*
 * Pages in more anchor videos as an AnchorActivity list reaches its end, showing the loading
 * footer and asking AnchorManager for the next page.
 */
package com.ixsatro.chatball.activity;

import android.widget.AbsListView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.AnchorManager;

final class AnchorScrollListener implements AbsListView.OnScrollListener {
    private AnchorActivity activity;

    

AnchorScrollListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only once the list has scrolled off its first row and its last row is visible.
        // Setting loading blocks repeated requests from further scroll events until something
        // clears it.
        if (activity.hasMore && !activity.loading && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            activity.loading = true;
            this.activity.aq.id(R.id.more_loading).visible();
            AnchorManager.getInstance().tryGetAnchorVideoData(this.activity.anchorId, this.activity.page + 1, "10");
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}

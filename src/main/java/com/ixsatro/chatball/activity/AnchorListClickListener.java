/*
 * Handles the search and back buttons of the all-anchors list. Search shows the refresh spinner
 * and restarts loading through AnchorManager from an empty offset, and back finishes the activity.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.AnchorManager;

final class AnchorListClickListener implements View.OnClickListener {
    private AnchorAllListActivity activity;

    AnchorListClickListener(final AnchorAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.user_search:
                activity.recyclerView.getSwipeToRefresh().setRefreshing(true);
                // Clearing the shared offset before the request makes loading start over;
                // AnchorRefreshListener does the same reset on pull-to-refresh.
                activity.offset = "";
                AnchorManager.getInstance().tryGetAllAnchorData(activity.offset);
                break;
            case R.id.goback:
                activity.finish();
                break;
        }
    }
}

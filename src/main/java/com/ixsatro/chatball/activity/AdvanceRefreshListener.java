/*
 * Handles taps on the loading image. A tap starts a refresh of the advance list through
 * LiveManager, passing the activity's current offset and marking the activity as loading. A tap
 * while the refresh layout already shows refreshing is ignored, so requests do not stack.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.LiveManager;

final class AdvanceRefreshListener implements View.OnClickListener {


    private AdvanceListActivity activity;

    AdvanceRefreshListener(AdvanceListActivity matchListActivity) {
        this.activity = matchListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.loading_image) {
            if (!activity.refreshLayout.isRefreshing()) {
                activity.refreshLayout.setRefreshing(true);
                this.activity.loading = true;
                LiveManager.getInstance().tryGetAdvniceListData(this.activity.offset);
            }
        }
    }
}

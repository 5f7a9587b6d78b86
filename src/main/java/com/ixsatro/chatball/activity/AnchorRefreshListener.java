/*
 * On pull-to-refresh, resets the activity's shared offset to empty and reloads anchors through
 * AnchorManager with it, so the load-more listener, which reads the same field, also sees the
 * reset.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.AnchorManager;

final class AnchorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private AnchorAllListActivity activity;

    AnchorRefreshListener(final AnchorAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.offset = "";
        AnchorManager.getInstance().tryGetAllAnchorData(activity.offset);
    }
}

/*
 * On pull-to-refresh, sets the shared page number back to 1 and reloads followed anchors through
 * UserManager, so the next load-more asks for page 2.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.UserManager;

final class FormineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private AnchorFormineActivity activity;

    FormineRefreshListener(final AnchorFormineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.requestOffset = 1;
        UserManager.getInstance().tryGetAttendAnchorListData(activity.requestOffset);
    }
}

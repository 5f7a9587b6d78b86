/*
 * Handles the search button of the followed-anchors screen. When rows are already listed it shows
 * the spinner and reloads from page 1 through UserManager; when the list is empty it routes to the
 * full anchor list instead.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.UserManager;

final class FormineClickListener implements View.OnClickListener {
    private AnchorFormineActivity activity;

    FormineClickListener(final AnchorFormineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.user_search:
                if (activity.adapter.getItemCount() > 0) {
                    activity.recyclerView.getSwipeToRefresh().setRefreshing(true);
                    // Page numbers start at 1 here, and the load-more listener increments from
                    // this value, so page 1 is followed by 2.
                    activity.requestOffset = 1;
                    UserManager.getInstance().tryGetAttendAnchorListData(activity.requestOffset);
                    break;
                }
                Router.goComponent("anchorList");
                break;
        }
    }
}

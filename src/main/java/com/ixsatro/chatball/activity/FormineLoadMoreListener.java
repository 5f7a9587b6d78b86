/*
 * Requests the next page of followed anchors when the list nears its end.
 */
package com.ixsatro.chatball.activity;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.ixsatro.chatball.managers.UserManager;

final class FormineLoadMoreListener implements OnMoreListener {
    private AnchorFormineActivity activity;

    FormineLoadMoreListener(final AnchorFormineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMoreAsked(final int n, final int n2, final int n3) {
        // While loadingMore is true, repeat requests are dropped; it is set here and must be
        // cleared elsewhere before another page can load. For example, requestOffset 1 becomes 2.
        if (!activity.loadingMore) {
            activity.loadingMore = true;
            ++activity.requestOffset;
            UserManager.getInstance().tryGetAttendAnchorListData(activity.requestOffset);
        }
    }
}

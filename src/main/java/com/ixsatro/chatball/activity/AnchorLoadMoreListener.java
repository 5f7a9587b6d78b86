/*
 * Asks AnchorManager for more anchors when the list nears its end, passing the activity's current
 * offset, which this listener never changes; the three scroll counts it receives are ignored.
 */
package com.ixsatro.chatball.activity;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.ixsatro.chatball.managers.AnchorManager;

final class AnchorLoadMoreListener implements OnMoreListener {
    private AnchorAllListActivity activity;

    AnchorLoadMoreListener(final AnchorAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMoreAsked(final int n, final int n2, final int n3) {
        AnchorManager.getInstance().tryGetAllAnchorData(activity.offset);
    }
}

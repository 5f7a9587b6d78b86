/*
 * Retry button handler for the rich list: it shows the refresh spinner and requests data again.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.ixsatro.chatball.managers.AnchorManager;

final class RichRetryClickListener implements View.OnClickListener {
    private RichFragment fragment;

    RichRetryClickListener(RichFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.superRecyclerView.getSwipeToRefresh().setRefreshing(true);
        // The page is neither advanced nor reset, so a retry repeats the last requested page.
        AnchorManager.getInstance().tryGetAnchorRichData("consume", this.fragment.page, RichFragment.pageSize);
    }
}

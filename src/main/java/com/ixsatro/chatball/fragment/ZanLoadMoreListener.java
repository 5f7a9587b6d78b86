/*
 * Fetches the next page of zan data, requested with the "like" type, whenever the recycler view
 * asks for more items.
 */
package com.ixsatro.chatball.fragment;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.ixsatro.chatball.managers.AnchorManager;

final class ZanLoadMoreListener implements OnMoreListener {

    private ZanFragment fragment;

    ZanLoadMoreListener(ZanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page is incremented first, so the request asks for the page after the one shown.
        fragment.page++;
        AnchorManager.getInstance().tryGetAnchorZanData("like", fragment.page, ZanFragment.pageSize);
    }
}

/*
 * Loads the next page of the consume ranking when the list asks for more items.
 */
package com.ixsatro.chatball.fragment;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.ixsatro.chatball.managers.AnchorManager;

final class RichLoadMoreListener implements OnMoreListener {
    private RichFragment fragment;

    RichLoadMoreListener(RichFragment fragment) {
        this.fragment = fragment;
    }

    public final void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page is advanced before the request, so from page 2 the request is for page 3.
        this.fragment.page = this.fragment.page + 1;
        AnchorManager.getInstance().tryGetAnchorRichData("consume", this.fragment.page, RichFragment.pageSize);
    }
}

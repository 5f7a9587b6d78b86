/*
 * Fetches the next page of follower data whenever the recycler view asks for more items.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.core.Log;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.ixsatro.chatball.managers.AnchorManager;

final class FansLoadMoreListener implements OnMoreListener {

    private FansFragment fragment;

    FansLoadMoreListener(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Log.d("FansFragment.onMoreAsked {},{},{}", overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
        // The page is advanced before the request, so with page 1 shown the call asks for page 2;
        // the three scroll counts are only logged.
        fragment.page++;
        AnchorManager.getInstance().tryGetAnchorFansData("follower", fragment.page, FansFragment.pageSize);
    }
}

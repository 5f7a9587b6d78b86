/*
 * On swipe-to-refresh, resets the zan list to page 1 and requests it again; the reset must come
 * first because the request reads the page field.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.AnchorManager;

final class ZanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private ZanFragment fragment;

    ZanRefreshListener(ZanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        AnchorManager.getInstance().tryGetAnchorZanData("like", fragment.page, ZanFragment.pageSize);
    }
}

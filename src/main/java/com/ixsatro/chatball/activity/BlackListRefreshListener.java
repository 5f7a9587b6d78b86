/*
 * Asks IMManager for the blacklist on each pull-to-refresh gesture; the constructor takes the
 * activity but keeps no reference to it.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.IMManager;

/**
 * 下拉刷新黑名单
 */
final class BlackListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    BlackListRefreshListener(MineBlackListActivity mineBlackListActivity) {
    }

    @Override
    public final void onRefresh() {
        IMManager.getInstance().tryGetBlackList();
    }
}

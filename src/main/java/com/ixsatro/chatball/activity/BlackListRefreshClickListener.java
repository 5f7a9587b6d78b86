/*
 * Reloads the blacklist on a tap by turning on the swipe-to-refresh spinner and asking IMManager
 * for the list. It does nothing while a refresh is already showing, so repeated taps do not send
 * duplicate requests.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.ixsatro.chatball.managers.IMManager;

/**
 * 刷新黑名单点击
 */
final class BlackListRefreshClickListener implements View.OnClickListener {

    private MineBlackListActivity activity;

    BlackListRefreshClickListener(MineBlackListActivity mineBlackListActivity) {
        this.activity = mineBlackListActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.recyclerView.getSwipeToRefresh().isRefreshing()) {
            activity.recyclerView.getSwipeToRefresh().setRefreshing(true);
            IMManager.getInstance().tryGetBlackList();
        }
    }
}

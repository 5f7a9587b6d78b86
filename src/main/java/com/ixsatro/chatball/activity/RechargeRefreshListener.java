/*
 * Answers a swipe-to-refresh on the recharge screen by asking UserManager to fetch the user info
 * again; the activity argument is not kept.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixsatro.chatball.managers.UserManager;

final class RechargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    RechargeRefreshListener(RechargeActivity ignored) {}

    @Override
    public final void onRefresh() {
        UserManager.getInstance().tryFetchUserInfo();
    }
}

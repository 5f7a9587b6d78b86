/*
 * Pull-to-refresh listener for the home screen: each refresh first records analytics event "50002"
 * and then asks the live manager to fetch the home list data again; the fragment argument is not
 * kept.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.managers.LiveManager;
import com.umeng.analytics.MobclickAgent;

final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    HomeRefreshListener(HomeFragment fragment) {
    }

    @Override
    public final void onRefresh() {
        MobclickAgent.onEvent(CoreApp.getInstance(), "50002");
        LiveManager.getInstance().tryGetHomeListData();
    }
}

/*
 * Runnable for the second live screen that logs analytics event "60005" through MobclickAgent and
 * then routes to the recharge component.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Router;
import com.umeng.analytics.MobclickAgent;

final class RechargeLaunchRunnable implements Runnable {
    RechargeLaunchRunnable(LiveVideo2Activity activity) {
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(CoreApp.getInstance(),"60005");
        Router.goComponent("recharge");
    }
}

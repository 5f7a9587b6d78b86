/*
 * Confirm action for the low-balance dialog: it records analytics event "60005" through
 * MobclickAgent and routes to the recharge component.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Router;
import com.umeng.analytics.MobclickAgent;

final class RechargeDialogRunnable implements Runnable {
    RechargeDialogRunnable(GiftClickListener listener) {
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(CoreApp.getInstance(),"60005");
        Router.goComponent("recharge");
    }
}

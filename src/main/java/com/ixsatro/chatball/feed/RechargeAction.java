/*
 * Dialog action that routes to the recharge component when it runs.
 */
package com.ixsatro.chatball.feed;

import com.github.valrolio.giraffe.helper.Router;

final class RechargeAction implements Runnable {
    RechargeAction(GiftTaskListener giftTaskListener) {
    }

    @Override
    public final void run() {
        Router.goComponent("recharge");
    }
}

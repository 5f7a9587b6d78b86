/*
 * The insufficient-balance dialog's recharge button runs this; it opens the recharge component
 * through Router.
 */
package com.ixsatro.chatball.feed;

import com.github.valrolio.giraffe.helper.Router;

final class RechargeRunnable implements Runnable {
    RechargeRunnable(BalanceCheckListener checkListener) {
    }

    @Override
    public final void run() {
        Router.goComponent("recharge");
    }
}

/*
 * Opens the recharge component when run, serving as the dialog action in GiftTaskListener.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.helper.Router;

final class RechargeRunnable implements Runnable {

    RechargeRunnable(GiftTaskListener listener) {

    }

    @Override
    public void run() {
        Router.goComponent("recharge");
    }
}

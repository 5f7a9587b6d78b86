/*
 * Ends the session's screens: every activity is finished first, then the router goes to main and
 * afterwards to login.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;

final class LogoutTask implements Runnable {

    LogoutTask(AppSecurityManager appSecurityManager) {
    }

    @Override
    public final void run() {
        // Clearing the stack before routing keeps old screens from staying below the new ones.
        CoreBaseActivity.finishAll();
        Router.goComponent("main");
        Router.goComponent("login");
    }
}

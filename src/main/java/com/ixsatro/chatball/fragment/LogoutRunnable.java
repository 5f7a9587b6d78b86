/*
 * Signs the user out, closes every open activity and routes to the main component, opening its
 * last tab.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.managers.AppSecurityManager;

final class LogoutRunnable implements Runnable {
    private MineItemClickListener holder;

    LogoutRunnable(MineItemClickListener holder) {
        this.holder = holder;
    }

    public final void run() {
        AppSecurityManager.getInstance().logout();
        CoreBaseActivity.finishAll();
        // tabIndex is the host's tab count minus one, so 4 tabs give 3; the host activity must be
        // an AppTabBarActivity for the cast to succeed.
        Router.goComponent("main", "tabIndex", ((AppTabBarActivity) holder.fragment.getActivity()).getTabCount() - 1);
    }
}

/*
 * Opens the message screen for a logged-in user, passing the fragment's hasMessageText as the
 * isGetNew extra; otherwise it routes to the login component.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.managers.AppSecurityManager;

final class FeedMessageClickListener implements View.OnClickListener {


    private FeedFragment fragment;

    FeedMessageClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppSecurityManager.getInstance().isCertificated()) {
            Router.go("ixsatro://message", "isGetNew", fragment.hasMessageText);
        } else {
            Router.goComponent("login");
        }
    }
}

package com.ixsatro.chatball.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppTestCase;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Shared steps of the discovery tests: a fresh user logged in, main opened, and what a tap routes to.
 */
abstract class DiscoveryTestCase extends AppTestCase {
    private static int users;

    /** Registers a new user on the server and logs in as LoginTask does; returns its uid. */
    static String login() throws Exception {
        String mobile = "1360000" + String.format("%04d", ++users);
        String uid = server.addUser(mobile, "123456", "新球迷" + users, 0);
        login(mobile);
        return uid;
    }

    @After
    public void logoutUser() {
        if (AppSecurityManager.isCertificated()) {
            AppSecurityManager.getInstance().logout();
        }
    }

    /** Starts main and sets aside the upgrade screen its start-up check opens. */
    static AppTabBarActivity openMain() throws Exception {
        Router.goComponent("main");
        AppTabBarActivity main = openNext();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        app.clearNextStartedActivities();
        return main;
    }

    /** The "url" extra of the screen the app asked to open last. */
    static String nextUrl() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
    }

    /** Taps the row at position of a list, as a user would. */
    static void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
    }
}

package com.ixsatro.chatball.feed;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppTestCase;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Shared steps of the feed tests: new users, logging in and opening the feed tab.
 */
abstract class FeedTestCase extends AppTestCase {

    private static int users;

    /** Adds a user named 球迷 and the mobile's last four digits, with the given balance; returns the mobile. */
    static String newUser(int goldenBall) {
        String mobile = "1350000" + String.format("%04d", ++users);
        server.addUser(mobile, "123456", "球迷" + mobile.substring(7), goldenBall);
        return mobile;
    }

    /** Starts main and taps the third tab. */
    static AppTabBarActivity openFeedTab() throws Exception {
        Router.goComponent("main");
        AppTabBarActivity main = openNext();
        // main's upgrade check opens its own screen once answered; it is set aside
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        app.clearNextStartedActivities();
        main.findViewById(R.id.rb_discover).performClick();
        return main;
    }

    /** The list of the first fragment of the given type in the activity. */
    static ListView listOf(FragmentActivity activity, Class<? extends Fragment> type, int listId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ListView) f.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks the view with the given id in the list row at position. */
    static void clickInRow(ListView list, int position, int viewId) {
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }
}

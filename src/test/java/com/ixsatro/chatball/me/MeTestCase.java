package com.ixsatro.chatball.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppTestCase;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.bean.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Shared steps of the "me" tests: a fresh user logged in, and the fourth tab of main.
 */
abstract class MeTestCase extends AppTestCase {
    private static int users;

    /** Registers a new user on the server with the given balance and logs in as LoginTask does. */
    static UserInfo login(int goldenBall) throws Exception {
        String mobile = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        users++;
        server.addUser(mobile, "123456", "用户" + users, goldenBall);
        return login(mobile);
    }

    /** Starts main, sets aside the upgrade screen its start-up check opens, and taps the fourth tab. */
    static AppTabBarActivity openMineTab() throws Exception {
        Router.goComponent("main");
        AppTabBarActivity main = openNext();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        app.clearNextStartedActivities();
        main.findViewById(R.id.rb_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the row of the "me" menu (or the profile list) with the given title and opens what it asks for. */
    static <T extends Activity> T openRow(Activity activity, int listId, String title) throws Exception {
        clickRow(activity, listId, title);
        return openNext();
    }

    /** Label rows show their title in title_text, the profile row in live_user_name. */
    static void clickRow(Activity activity, int listId, String title) {
        ListView list = (ListView) activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.title_text, R.id.live_user_name}) {
                TextView text = (TextView) row.findViewById(id);
                if (text != null && title.equals(text.getText().toString())) {
                    row.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + title);
    }
}

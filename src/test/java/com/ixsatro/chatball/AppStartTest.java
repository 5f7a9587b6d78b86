/*
 * Tests app start under Robolectric. The launcher screen leads to the four-tab main screen, and
 * the remote config is fetched. The fourth tab holds the login fragment when logged out and the
 * mine fragment when logged in. Two back presses inside the exit window close the main screen.
 * fourthTab builds a fresh main screen on each call, so its answer follows the login state at that
 * moment.
 */
package com.ixsatro.chatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.LoadingActivity;
import com.ixsatro.chatball.fragment.LoginAndRegistFragment;
import com.ixsatro.chatball.fragment.MineFragment;
import com.google.gson.Gson;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppConfigManager;
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher opens the main screen with its four tabs, and the remote config arrives. */
public class AppStartTest extends AppTestCase {

    @Test
    public void launcherOpensMainScreenAndConfigIsFetched() throws Exception {
        // setup() runs the launcher through create, start and resume. The screen it asks for next
        // is started by openNext.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        AppTabBarActivity main = openNext();
        // The main screen's pager holds exactly four pages.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        // waitFor idles the main looper for up to 15 s, until the fetched config holds this key.
        waitFor(() -> AppConfigManager.getInstance().getRemoteConfig().has("easemob_app_key"));
    }

    @Test
    public void fourthTabIsLoginWhenLoggedOutAndMineWhenLoggedIn() throws Exception {
        assertTrue(fourthTab() instanceof LoginAndRegistFragment);
        // A minimal user, built from JSON, is enough to make the session logged in.
        AppSecurityManager.getInstance().onUserLogin(new Gson().fromJson("{\"uid\":\"2001\",\"gender\":\"1\",\"avatar\":\"\"}", UserInfo.class));
        assertTrue(fourthTab() instanceof MineFragment);
    }

    /**
     * setCurrentItem(3, false) jumps to the page without animation so its fragment is created.
     * "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
     * fragment.
     */
    private static Fragment fourthTab() {
        AppTabBarActivity main = Robolectric.buildActivity(AppTabBarActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
    }

    /**
     * 1600 ms is longer than the 1.5 s window. The first press expires, and the second press
     * starts a new window instead of finishing. The third press lands inside that window and
     * finishes the screen.
     */
    @Test
    public void twoBackPressesWithinOneAndAHalfSecondsLeave() throws Exception {
        AppTabBarActivity main = Robolectric.buildActivity(AppTabBarActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        Thread.sleep(1600);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }
}

/*
 * Tests drive the feed tab of main through the shared steps of FeedTestCase. Each test opens main,
 * switches to the feed tab, finds a fragment's ListView and waits until its adapter holds the rows
 * the server returns. The tests cover the square list, the subscribed list, the login redirect for
 * a logged-out user, and rewarding a row with one golden ball or being offered a recharge without
 * one. Results are read from the adapters, the started activities, the latest dialog and the
 * current user.
 */
package com.ixsatro.chatball.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.github.kevinsawicki.http.HttpRequest;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.fragment.FeedOfSubscribeFragment;
import com.ixsatro.chatball.fragment.FeedSquareFragment;
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The square and subscribed feeds, and a reward from the list.
 */
public class FeedTest extends FeedTestCase {

    @Test
    public void squareTabShowsTheOnlyPage() throws Exception {
        AppTabBarActivity main = openFeedTab();
        final ListView list = listOf(main, FeedSquareFragment.class, R.id.abs_listview);
        // The square feed returns six rows, and waitFor polls because the list loads
        // asynchronously.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("今晚八点准时开播, 大家不见不散!", ((FeedAdapter) list.getAdapter()).getItem(0).getX("content"));
        // offset 0: the last page, so scrolling asks for nothing more
        assertNull(shadowOf(list).getOnScrollListener());
    }

    @Test
    public void subscribedTabLoggedOutOpensLogin() throws Exception {
        AppTabBarActivity main = openFeedTab();
        // rb_myself is the subscribed tab, and with no user logged in the click starts the login
        // route instead.
        main.findViewById(R.id.rb_myself).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ixsatro://login", next.getStringExtra("url"));
        // The tab bar falls back to the square tab, so the subscribed fragment is not left
        // showing.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_standSquare)).isChecked());
    }

    @Test
    public void subscribedTabShowsFollowedAnchors() throws Exception {
        login(newUser(0));
        // Calls the subscribe URL for 1003 on the server before main opens, so the subscribed feed
        // already has one row when it is fetched; code() is what sends the request.
        HttpRequest.get(AppConfig.getSubscribeURL(true, "1003")).code();
        AppTabBarActivity main = openFeedTab();
        main.findViewById(R.id.rb_myself).performClick();
        final ListView list = listOf(main, FeedOfSubscribeFragment.class, R.id.abs_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("精彩进球集锦", ((FeedAdapter2) list.getAdapter()).getItem(0).getX("content"));
    }

    @Test
    public void rewardFromListSpendsOneBall() throws Exception {
        login(newUser(10));
        AppTabBarActivity main = openFeedTab();
        final ListView list = listOf(main, FeedSquareFragment.class, R.id.abs_listview);
        waitFor(() -> list.getAdapter().getCount() == 6);
        // The balance is read before the tap: newUser(10) gives 10, so the wait below expects 9.
        final int balance = AppSecurityManager.getCurrentUser().property.golden_ball;
        // The expected total is the row's current golden_ball_total plus one, kept as a string to
        // compare with getX, so "5" becomes "6".
        final String total = "" + (Integer.parseInt(((FeedAdapter) list.getAdapter()).getItem(0).getX("golden_ball_total")) + 1);
        // clickInRow builds a fresh view for row 0 from the adapter and clicks its iconForward,
        // which is the reward button.
        clickInRow(list, 0, R.id.iconForward);
        waitFor(() -> AppSecurityManager.getCurrentUser().property.golden_ball == balance - 1);
        // the list is reloaded with the new total
        waitFor(() -> total.equals(((FeedAdapter) list.getAdapter()).getItem(0).getX("golden_ball_total")));
    }

    @Test
    public void rewardWithNoBalanceOffersRecharge() throws Exception {
        login(newUser(0));
        AppTabBarActivity main = openFeedTab();
        final ListView list = listOf(main, FeedSquareFragment.class, R.id.abs_listview);
        waitFor(() -> list.getAdapter().getCount() == 6);
        clickInRow(list, 0, R.id.iconForward);
        // With a zero balance the reward opens a dialog instead of spending a ball, and the dialog
        // appears asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btnOk of this dialog routes to the recharge screen.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("ixsatro://recharge", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}

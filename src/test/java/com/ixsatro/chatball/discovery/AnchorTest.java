/*
 * Tests the anchor screens: the list of all anchors, an anchor's own page, following, and the
 * user's subscribed anchors. tapAnchor waits for a SuperRecyclerView to reach an exact row count,
 * then builds and binds a holder for one position, clicks a view in it and returns the intent that
 * was started. Follow tests compare the fan count before and after each tap. login() from the base
 * gives each test a fresh user, so the subscribed list starts empty unless the test subscribes
 * first.
 */
package com.ixsatro.chatball.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AnchorActivity;
import com.ixsatro.chatball.activity.AnchorAllListActivity;
import com.ixsatro.chatball.activity.AnchorFormineActivity;
import com.ixsatro.chatball.model.ViewModelAble;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Follow, the anchor page, all anchors and my subscribed anchors.
 */
public class AnchorTest extends DiscoveryTestCase {

    /** Waits for the rows of a SuperRecyclerView and taps the one at position. */
    private static Intent tapAnchor(SuperRecyclerView view, int count, int position, int rowId) throws Exception {
        final RecyclerView list = view.getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Creating and binding a holder through the adapter gives a clickable row view without
        // depending on the RecyclerView having laid out its children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.findViewById(rowId).performClick();
        // This returns null if the tap started nothing, so the next.getComponent() calls would
        // then fail.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void allAnchorsOpenTheAnchorPage() throws Exception {
        Router.go("ixsatro://anchorList");
        AnchorAllListActivity all = openNext();
        // The all-anchors list has five rows, and the first one leads to anchor 1001.
        Intent next = tapAnchor((SuperRecyclerView) all.findViewById(R.id.list), 5, 0, R.id.item_container);
        assertEquals(AnchorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("anchorId=1001"));
    }

    @Test
    public void anchorPageShowsLiveForecastAndPlaybacks() throws Exception {
        Router.go("ixsatro://anchorPersonal?anchorId=1001");
        AnchorActivity anchor = openNext();
        final ListView list = (ListView) anchor.findViewById(R.id.playbackList);
        // Eight rows are expected on the first page for anchor 1001.
        waitFor(() -> list.getAdapter().getCount() == 8);
        assertEquals("小鹿", ((TextView) anchor.findViewById(R.id.name_text)).getText().toString());
        // Item 2 is the live forecast, which routes to live room 11.
        assertEquals("ixsatro://live?roomId=11", ((ViewModelAble) list.getAdapter().getItem(2)).getAction());
        tapRow(list, 6);
        assertEquals("ixsatro://playback?collectionId=25", nextUrl());
        // Selecting the last row and laying out the list makes the screen ask for another page;
        // the count then rises to 9, with an end row whose title is "没有更多了".
        list.setSelection(7);
        list.layout(0, 0, 480, 800);
        waitFor(() -> list.getAdapter().getCount() == 9);
        assertEquals("没有更多了", ((ViewModelAble) list.getAdapter().getItem(8)).getTitle());
    }

    @Test
    public void followAndUnfollowFromTheAnchorPage() throws Exception {
        login();
        Router.go("ixsatro://anchorPersonal?anchorId=1003");
        AnchorActivity anchor = openNext();
        final CheckBox follow = (CheckBox) anchor.findViewById(R.id.follow_btn);
        final TextView fans = (TextView) anchor.findViewById(R.id.follow_count_text);
        waitFor(() -> fans.getText().length() > 0 && "订阅".contentEquals(follow.getText()));
        String before = fans.getText().toString();
        follow.performClick();
        waitFor(() -> follow.isChecked() && "已订阅".contentEquals(follow.getText()));
        // The fan text carries the "订阅" suffix around its number: if it reads "12订阅" before
        // following, stripping and parsing it gives 12, and the text afterwards must parse to 13.
        assertEquals(Integer.parseInt(before.replace("订阅", "")) + 1, Integer.parseInt(fans.getText().toString().replace("订阅", "")));
        follow.performClick();
        waitFor(() -> !follow.isChecked() && "订阅".contentEquals(follow.getText()));
        // Unfollowing must restore the exact text from before the first tap.
        assertEquals(before, fans.getText().toString());
    }

    @Test
    public void followWhenLoggedOutOpensLogin() throws Exception {
        Router.go("ixsatro://anchorPersonal?anchorId=1003");
        AnchorActivity anchor = openNext();
        final CheckBox follow = (CheckBox) anchor.findViewById(R.id.follow_btn);
        final TextView fans = (TextView) anchor.findViewById(R.id.follow_count_text);
        waitFor(() -> fans.getText().length() > 0);
        follow.performClick();
        // With nobody logged in, the follow tap opens login; the "next" extra holds the anchor
        // page's route to return to.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ixsatro://login", login.getStringExtra("url"));
        assertEquals("ixsatro://anchorPersonal?anchorId=1003", login.getStringExtra("next"));
    }

    @Test
    public void subscribedAnchorOpensTheAnchorPage() throws Exception {
        login();
        // code() forces the HTTP request to run, subscribing the fresh user to anchor 1004 before
        // the page loads; that leaves exactly one row.
        HttpRequest.get(AppConfig.getSubscribeURL(true, "1004")).code();
        Router.go("ixsatro://mineAnchor");
        AnchorFormineActivity mine = openNext();
        Intent next = tapAnchor((SuperRecyclerView) mine.findViewById(R.id.anchor_recycler_view), 1, 0, R.id.item_layout);
        assertEquals(AnchorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ixsatro://anchorPersonal?anchorId=1004", next.getStringExtra("url"));
    }

    @Test
    public void noSubscribedAnchorsOffersTheHomeTab() throws Exception {
        login();
        Router.go("ixsatro://mineAnchor");
        AnchorFormineActivity mine = openNext();
        final RecyclerView list = ((SuperRecyclerView) mine.findViewById(R.id.anchor_recycler_view)).getRecyclerView();
        waitFor(() -> list.getAdapter() != null);
        // A fresh user has no subscriptions, so the list is empty and only the add label leads
        // anywhere.
        assertEquals(0, list.getAdapter().getItemCount());
        mine.findViewById(R.id.lable_add).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ixsatro://main", main.getStringExtra("url"));
        // The default of -1 tells a missing extra apart from the expected tab 0.
        assertEquals(0, main.getIntExtra("tabIndex", -1));
    }
}

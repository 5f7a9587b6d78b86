/*
 * Tests the home tab, the list of all live rooms and the list of upcoming broadcasts, including
 * how they behave when the API cannot be reached. Each test opens a screen through the Router or
 * openMain, waits for an adapter count, then taps a row and reads the "url" extra of the next
 * screen. One failure test points AppConfig's apiHost at an unreachable address, and another stops
 * the stub server. Both put things back in a finally block so later tests see a working server.
 */
package com.ixsatro.chatball.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AdvanceListActivity;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.LiveListActivity;
import com.ixsatro.chatball.model.ViewModelAble;
import com.ixsatro.chatball.stub.api.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The home page, all live rooms and the upcoming broadcasts.
 */
public class HomeTest extends DiscoveryTestCase {

    @Test
    public void homeShowsBannerAndRowsAndOpensAllLiveRooms() throws Exception {
        AppTabBarActivity main = openMain();
        final ListView list = (ListView) main.findViewById(R.id.home_listview);
        // More than one item is needed because item 1, the live section, is read next.
        waitFor(() -> list.getAdapter().getCount() > 1);
        // The banner pager is expected to hold three pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.hero_pager)).getAdapter().getCount());
        assertEquals("直播Live", ((ViewModelAble) list.getAdapter().getItem(1)).getTitle());
        // row 6 holds the popular anchors, the most followed first
        ((ViewGroup) list.getAdapter().getView(6, null, list).findViewById(R.id.container)).getChildAt(0).performClick();
        assertEquals("ixsatro://anchorPersonal?anchorId=1002", nextUrl());
        // Tapping the "直播Live" row opens the full list of live rooms.
        tapRow(list, 1);
        LiveListActivity live = openNext();
        final ListView rooms = (ListView) live.findViewById(R.id.listview_data_view);
        waitFor(() -> rooms.getAdapter().getCount() == 4);
        tapRow(rooms, 0);
        assertEquals("ixsatro://live?roomId=11", nextUrl());
    }

    @Test
    public void liveListPagesToTheLastPage() throws Exception {
        Router.go("ixsatro://liveList");
        LiveListActivity live = openNext();
        final ListView rooms = (ListView) live.findViewById(R.id.listview_data_view);
        waitFor(() -> rooms.getAdapter().getCount() == 4);
        // scrolled to the last row, the screen asks for the next page, which is empty
        rooms.setSelection(3);
        rooms.layout(0, 0, 480, 800);
        // Five items are expected: the four rooms plus the end row added when the next page comes
        // back empty.
        waitFor(() -> rooms.getAdapter().getCount() == 5);
        assertEquals("没有更多了", ((ViewModelAble) rooms.getAdapter().getItem(4)).getTitle());
    }

    @Test
    public void failedLiveListShowsEmptyViewThatOpensUpcoming() throws Exception {
        // apiHost is a static field, so get(null) and set(null, ...) work without an instance;
        // port 1 on localhost makes every request fail.
        Field host = AppConfig.class.getDeclaredField("apiHost");
        host.setAccessible(true);
        Object old = host.get(null);
        host.set(null, "http://127.0.0.1:1");
        try {
            Router.go("ixsatro://liveList");
            final LiveListActivity live = openNext();
            final View empty = live.findViewById(R.id.layout_empty_view);
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            empty.performClick();
            assertEquals("ixsatro://forecastList", nextUrl());
            // A tap on the empty view both routes to the upcoming list and finishes the live list.
            assertTrue(live.isFinishing());
        } finally {
            // The old host is restored even if an assertion fails, so tests that run later still
            // reach the stub server.
            host.set(null, old);
        }
    }

    @Test
    public void upcomingBroadcastsOpenTheirCollection() throws Exception {
        Router.go("ixsatro://forecastList");
        AdvanceListActivity advance = openNext();
        final ListView list = (ListView) advance.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 3);
        tapRow(list, 0);
        assertEquals("ixsatro://collection?collectionId=22", nextUrl());
    }

    @Test
    public void failedUpcomingListShowsTheMessageAndItsEmptyView() throws Exception {
        // The port is kept so the replacement server in the finally block listens where the app
        // expects it.
        int port = server.getPort();
        server.stop();
        try {
            Router.go("ixsatro://forecastList");
            AdvanceListActivity advance = openNext();
            waitFor(() -> "获取列表失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // On failure the loading image stays visible as the empty view, next to the error
            // toast.
            assertEquals(View.VISIBLE, advance.findViewById(R.id.loading_image).getVisibility());
        } finally {
            // A new ApiServer is started and assigned in place of the stopped one.
            server = new ApiServer(port).start();
        }
    }
}

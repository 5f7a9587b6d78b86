/*
 * Each test taps one part of a feed on the square tab and checks the screen it opens. The @Before
 * method opens the feed tab and waits for six rows, keeping the list in a field that every test
 * reads. The tests cover full text, the photo viewer at the tapped photo, video playback and a web
 * link. Expected values such as the text and the link are read from the adapter's item before the
 * tap, then compared with what the new screen shows.
 */
package com.ixsatro.chatball.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.MaxImageActivity;
import com.ixsatro.chatball.activity.VideoActivity;
import com.ixsatro.chatball.activity.ViewContentActivity;
import com.ixsatro.chatball.activity.WebViewActivity;
import com.ixsatro.chatball.fragment.FeedSquareFragment;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

import org.junit.Before;
import org.junit.Test;

/**
 * A feed's full text, photos, video and link.
 */
public class FeedMediaTest extends FeedTestCase {
    /**
     * Filled by openSquare before each test, and it already holds six rows at that point.
     */
    private ListView list;

    @Before
    public void openSquare() throws Exception {
        AppTabBarActivity main = openFeedTab();
        list = listOf(main, FeedSquareFragment.class, R.id.abs_listview);
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void longTextOpensInFull() throws Exception {
        // the last feed's text runs to 14 lines
        String text = ((FeedAdapter) list.getAdapter()).getItem(5).getX("content");
        clickInRow(list, 5, R.id.feedItemTextContainer);
        ViewContentActivity view = openNext();
        assertEquals(text, ((TextView) view.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void photosOpenAtTheTappedOne() throws Exception {
        // the second feed has four photos
        ViewGroup images = (ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.feedItemImageContainer);
        // Child 1 is the second photo, so the viewer should open at page index 1, labelled "2/4".
        images.getChildAt(1).performClick();
        MaxImageActivity viewer = openNext();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("2/4", ((TextView) viewer.findViewById(R.id.pager_num)).getText().toString());
    }

    @Test
    public void videoPlays() throws Exception {
        clickInRow(list, 3, R.id.videoView);
        VideoActivity player = openNext();
        final IjkVideoView video = (IjkVideoView) player.findViewById(R.id.video_view);
        // The video counts as working once the player reports that it is playing.
        waitFor(video::isPlaying);
    }

    @Test
    public void linkOpensInWebView() throws Exception {
        // The feed's share_url is the value the web view is expected to load.
        String url = ((FeedAdapter) list.getAdapter()).getItem(4).getX("share_url");
        clickInRow(list, 4, R.id.itemContent);
        WebViewActivity page = openNext();
        // The web view's last loaded URL shows which page the link opened.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

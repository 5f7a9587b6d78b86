/*
 * Drives a collection screen opened through the Router and checks its title, video playback,
 * replying and refused comments. openCollection puts the id into the route and returns the opened
 * LiveForecastActivity. comments() then waits until the list holds at least four items, and last()
 * reads the newest one, so tests call them in that order before reading rows. The reply test logs
 * in first. The empty-comment test stays logged out, so its second submit is sent to login instead
 * of posting. The shared base class logs the user out after each test.
 */
package com.ixsatro.chatball.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.LiveForecastActivity;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A collection video with its comments, posting and replying.
 */
public class CollectionTest extends CollectionTestCase {

    /** Opens the past collection 24 (three seeded comments) as a home page row does. */
    static LiveForecastActivity openCollection(String id) throws Exception {
        // The id goes into the collectionId query unchanged; ShareTest passes "99" through here to
        // reach a collection whose share request fails.
        Router.go("ixsatro://collection?collectionId=" + id);
        return openNext();
    }

    static ListView comments(LiveForecastActivity screen) throws Exception {
        final ListView list = (ListView) screen.findViewById(R.id.forecast_list);
        // the anchor header and the comments
        waitFor(() -> list.getAdapter().getCount() >= 4);
        // The caller gets the filled list back so it can index rows; item 0 is the header, so item
        // 1 is the first comment.
        return list;
    }

    static CommentViewModel last(ListView list) {
        // Count minus one picks the newest row, so this is only meaningful after comments() has
        // waited for the list to fill.
        return (CommentViewModel) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    @Test
    public void collectionPlaysWithComments() throws Exception {
        LiveForecastActivity screen = openCollection("24");
        comments(screen);
        assertEquals("上周焦点战回放", screen.getTitle());
        // The mobile-data prompt has to be answered before the player starts, so the isPlaying
        // wait below depends on this tap.
        playOnMobileData();
        final IjkVideoView video = (IjkVideoView) screen.findViewById(R.id.video);
        waitFor(video::isPlaying);
    }

    @Test
    public void replyCarriesItsReplyId() throws Exception {
        login("13800000002");
        LiveForecastActivity screen = openCollection("24");
        ListView list = comments(screen);
        // Item 1 is the first comment below the header, and its id is what the reply button should
        // copy into the input.
        CommentViewModel replied = (CommentViewModel) list.getAdapter().getItem(1);
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_reply_song).performClick();
        final EditText input = (EditText) screen.findViewById(R.id.edit_forecast_content);
        // The input's tag carries the id of the comment being answered, which is how the submit
        // knows it is a reply.
        assertEquals(replied.getId(), input.getTag());
        input.setText("说得对");
        screen.findViewById(R.id.btn_comment_submit).performClick();
        // The input being cleared is the sign that the submit was accepted.
        waitFor(() -> input.getText().length() == 0);
        // the new comment is appended a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("说得对", last(list).getSubTitle());
        // A reply records the replied comment's title as its reply name.
        assertEquals(replied.getTitle(), last(list).getReplyName());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        LiveForecastActivity screen = openCollection("24");
        comments(screen);
        screen.findViewById(R.id.btn_comment_submit).performClick();
        // With empty text the submit starts no screen at all, not even login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a comment from a logged-out user goes to login instead
        ((EditText) screen.findViewById(R.id.edit_forecast_content)).setText("好球");
        screen.findViewById(R.id.btn_comment_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen is reached through a started activity whose "url" extra is the login
        // route.
        assertEquals("ixsatro://login", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}

/*
 * Tests the feed tab's message entry and the message list. userWithOneReply sets up server state
 * over HTTP: a new user comments on feed 31 and a second user answers that comment, which leaves
 * the first user one unread message. Each test logs in as the first user and reaches
 * MineMessageActivity from the badge or through the router. tapMessage then binds the single row
 * by hand, taps the row and a button of the dialog it opens, and returns the route of the activity
 * that was started.
 */
package com.ixsatro.chatball.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.MineMessageActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message badge and the message list.
 */
public class MessageTest extends FeedTestCase {
    /**
     * Holds the second user's mobile, set by userWithOneReply and read by tests to build the
     * expected replier name.
     */
    private static String replier;
    /**
     * Holds the id of the second user's answer, which the new-message test expects as replyId.
     */
    private static String reply;

    /** A new user whose comment on feed 31 another has answered: one unread message. */
    private static String userWithOneReply() throws Exception {
        String mobile = newUser(0);
        replier = newUser(0);
        // The inner comment call runs first, so its returned id becomes the reply_comment_id of
        // the answer.
        reply = comment(replier, "欢迎", comment(mobile, "第一次来", null));
        return mobile;
    }

    /** Comments on feed 31 as the given user, in answer to replyTo when it is not null; returns the comment's id. */
    private static String comment(String mobile, String content, String replyTo) throws Exception {
        // Each comment logs in again through token, so it is sent with that user's own
        // sport_token.
        HttpRequest request = HttpRequest.post(AppConfig.getApiURL("FeedComment/addComment", "sport_token", token(mobile)))
                .part("feed_id", "31").part("content", content);
        if (replyTo != null) request.part("reply_comment_id", replyTo);
        // Reads result.comment_info.comment_id from the response; if a key is missing,
        // JSONException fails the test.
        return new JSONObject(request.body()).getJSONObject("result").getJSONObject("comment_info").getString("comment_id");
    }

    private static String token(String mobile) throws Exception {
        return new JSONObject(HttpRequest.post(AppConfig.getLoginURL()).part("mobile", mobile).part("pwd", "123456").body())
                .getJSONObject("result").getString("sport_token");
    }

    /** Taps the only message, then the dialog's button with the given id; returns the route opened. */
    private static String tapMessage(MineMessageActivity messages, int buttonId) throws Exception {
        final RecyclerView list = ((SuperRecyclerView) messages.findViewById(R.id.message_list)).getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Creates and binds a holder for row 0 through the adapter, so the click lands on a view
        // bound to the one message without depending on laid-out children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.itemLayout).performClick();
        // Tapping the row opens a dialog; buttonId picks check_text to view the feed or
        // comment_text to answer.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void badgeOpensNewMessages() throws Exception {
        login(userWithOneReply());
        AppTabBarActivity main = openFeedTab();
        final TextView badge = (TextView) main.findViewById(R.id.feed_system_msg_badge);
        // The badge shows the unread count, which is "1" after the single reply.
        waitFor(() -> "1".equals(badge.getText().toString()));
        main.findViewById(R.id.feed_msg_entry).performClick();
        MineMessageActivity messages = openNext();
        // Viewing a new message routes to feed 31's detail with type=message and index 0 of the
        // message.
        assertEquals("ixsatro://feedDetail?id=31&type=message&index=0", tapMessage(messages, R.id.check_text));
    }

    @Test
    public void historyMessageIsAnswered() throws Exception {
        login(userWithOneReply());
        Router.go("ixsatro://message");
        String url = tapMessage(openNext(), R.id.comment_text);
        assertEquals("31", Uri.parse(url).getQueryParameter("id"));
        // The expected name is built the way newUser builds it: 球迷 plus the last four digits of
        // the replier's mobile.
        assertEquals("球迷" + replier.substring(7), Uri.parse(url).getQueryParameter("repalyname"));
    }

    @Test
    public void newMessageIsAnsweredAsAReplyToIt() throws Exception {
        login(userWithOneReply());
        // isGetNew set to true opens the new messages rather than the history, and answering from
        // there carries the reply's id.
        Router.go("ixsatro://message", "isGetNew", true);
        String url = tapMessage(openNext(), R.id.comment_text);
        assertEquals(reply, Uri.parse(url).getQueryParameter("replyId"));
    }

    @Test
    public void loggedOutEntryOpensLogin() throws Exception {
        AppTabBarActivity main = openFeedTab();
        main.findViewById(R.id.feed_msg_entry).performClick();
        // When logged out, the message entry starts the login route instead of the list.
        assertEquals("ixsatro://login", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}

/*
 * Tests watching rooms opened by route: room 11 is live, 15 is full, 13 has ended, 12 is used for
 * likes, and 14 opens in the split-screen LiveVideo2Activity. Each test logs in a new user with a
 * balance and checks the views the room fills from the server. Likes are checked against the
 * server's like_num before and after taps. Gifts are checked through the gold_num balance and
 * through a msgType "3" message reaching a second viewer.
 */
package com.ixsatro.chatball.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMMessage;
import com.github.kevinsawicki.http.HttpRequest;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.LiveVideo2Activity;
import com.ixsatro.chatball.activity.LiveVideoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watching a live room and the split-screen room, hearts and gifts.
 */
public class LiveRoomTest extends LiveTestCase {

    /**
     * Reads result.like_num from the room polling endpoint, which is the server's count rather
     * than the view's.
     */
    private static int likesOf(String roomId) throws Exception {
        return new JSONObject(HttpRequest.get(AppConfig.getPollingRoomInfoById(roomId)).body()).getJSONObject("result").getInt("like_num");
    }

    @Test
    public void liveRoomShowsTheRoomAndJoinsItsChat() throws Exception {
        login(5);
        LiveVideoActivity room = openRoom("ixsatro://live?roomId=11");
        waitForChat(room);
        // gold_num shows the logged-in balance, 5 here.
        assertEquals("5", text(room, R.id.gold_num));
        assertEquals(View.GONE, room.findViewById(R.id.prepare).getVisibility());
        assertEquals("3200", text(room, R.id.like_count));
    }

    @Test
    public void fullRoomIsClosedAfterTheNotice() throws Exception {
        login(5);
        LiveVideoActivity room = openRoom("ixsatro://live?roomId=15");
        // The full-room notice arrives asynchronously; btnOk2 acknowledges it and finishes the
        // room.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        tapInLatestDialog(R.id.btnOk2);
        assertTrue(room.isFinishing());
    }

    @Test
    public void endedRoomSaysSoAndStaysOutOfChat() throws Exception {
        login(5);
        LiveVideoActivity room = openRoom("ixsatro://live?roomId=13");
        // prepare_text stays empty until the room's state has loaded.
        waitFor(() -> text(room, R.id.prepare_text).length() > 0);
        assertEquals("直播已结束", text(room, R.id.prepare_text));
        assertEquals(View.GONE, room.findViewById(R.id.rl_input).getVisibility());
    }

    @Test
    public void splitScreenRoomLoadsItsPageAndChat() throws Exception {
        login(3);
        LiveVideo2Activity room = openRoom("ixsatro://live2?roomId=14");
        waitForChat(room);
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) room.findViewById(R.id.webview)).getChildAt(0);
        // The page's WebView is the first child of the webview container, and it loads the split
        // page of room 14.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/split/14.html"));
        assertEquals("3", text(room, R.id.coin_count));
    }

    @Test
    public void tapsAreUploadedAsLikes() throws Exception {
        login(5);
        LiveVideoActivity room = openRoom("ixsatro://live?roomId=12");
        // Waiting for like_count makes sure the room has loaded before the server count is read.
        waitFor(() -> text(room, R.id.like_count).length() > 0);
        int before = likesOf("12");
        View hearts = room.findViewById(R.id.heart_layout);
        for (int i = 0; i < 3; i++) {
            // Each ACTION_UP on heart_layout counts as one tap, three in all.
            hearts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // Likes are uploaded on a timer, so the main looper's clock is advanced in half-second
        // steps until the server count reaches before + 3, for example 40 to 43.
        waitWhileTicking(() -> likesOf("12") == before + 3);
    }

    @Test
    public void giftIsPaidAndAnnouncedInTheChat() throws Exception {
        login(5);
        List<EMMessage> received = new CopyOnWriteArrayList<>();
        otherViewer("guest_gift_viewer", "chatroom-11", received);
        LiveVideoActivity room = openRoom("ixsatro://live?roomId=11");
        waitForChat(room);
        View gift = room.findViewById(R.id.gift_layout);
        gift.performClick();
        // a second tap while the first gift is on its way sends nothing
        gift.performClick();
        // One gift brings the balance of 5 down to 4.
        waitFor(() -> "4".equals(text(room, R.id.gold_num)));
        waitFor(() -> received.stream().anyMatch(m -> "3".equals(m.getStringAttribute("msgType", ""))));
        // After the sleep and the idle, a charge for the second tap would have shown by now, so a
        // balance still at 4 means only one gift was paid.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", text(room, R.id.gold_num));
    }

    @Test
    public void giftWithoutBalanceOffersRecharge() throws Exception {
        login(0);
        LiveVideoActivity room = openRoom("ixsatro://live?roomId=11");
        waitFor(() -> text(room, R.id.gold_num).length() > 0);
        room.findViewById(R.id.gift_layout).performClick();
        // In this dialog btnCancel is the button that leads to recharge.
        tapInLatestDialog(R.id.btnCancel);
        assertEquals("ixsatro://recharge", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}

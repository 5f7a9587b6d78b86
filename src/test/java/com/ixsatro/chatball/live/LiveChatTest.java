/*
 * Tests chat in live room 11, with a second chat client from otherViewer joined to chatroom-11
 * that records every message it receives. enter joins that viewer before the room opens, so the
 * entry announcement is caught, then waits for the room's chat panel to report it has joined.
 * Messages are told apart by their msgType attribute: "1" for entry, "0" for chat, and "5" with
 * ban for a mute. The tests check word masking, the forty-character limit, the local blacklist and
 * muting.
 */
package com.ixsatro.chatball.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.LiveVideoActivity;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.feed.LiveChatAdapter;
import com.ixsatro.chatball.managers.IMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat in a live room, against the chat service stand-in.
 */
public class LiveChatTest extends LiveTestCase {
    /**
     * A CopyOnWriteArrayList lets the chat listener add messages while the test thread streams and
     * loops over the list without a ConcurrentModificationException.
     */
    private final List<EMMessage> received = new CopyOnWriteArrayList<>();

    private LiveVideoActivity enter(String viewer) throws Exception {
        // Each test passes its own viewer name, so a fresh account is created for every test.
        otherViewer(viewer, "chatroom-11", received);
        LiveVideoActivity room = openRoom("ixsatro://live?roomId=11");
        waitForChat(room);
        return room;
    }

    private static void send(LiveVideoActivity room, String text) {
        ((EditText) room.findViewById(R.id.et_chat)).setText(text);
        // Clicking the view with id close sends the text typed into et_chat.
        room.findViewById(R.id.close).performClick();
    }

    private static EMMessage last(List<EMMessage> messages, String type) throws Exception {
        // First waits for at least one message of the type, then the loop keeps the last match so
        // earlier messages of that type are passed over.
        waitFor(() -> messages.stream().anyMatch(m -> type.equals(m.getStringAttribute("msgType", ""))));
        EMMessage found = null;
        for (EMMessage m : messages) if (type.equals(m.getStringAttribute("msgType", ""))) found = m;
        return found;
    }

    @Test
    public void entryIsAnnouncedAndChatIsSentWithSensitiveWordsMasked() throws Exception {
        UserInfo me = login(1);
        LiveVideoActivity room = enter("guest_chat_viewer1");
        assertEquals(me.name + " 来了", last(received, "1").getStringAttribute("content", ""));
        // Each sensitive word in the text is masked with two asterisks, as the expected content
        // shows.
        send(room, "赌博的都是笨蛋");
        assertEquals("**的都是**", last(received, "0").getStringAttribute("content", ""));
    }

    @Test
    public void messageOverFortyCharactersIsRefused() throws Exception {
        login(1);
        LiveVideoActivity room = enter("guest_chat_viewer2");
        // The text is 41 characters, one over the limit.
        send(room, "12345678901234567890123456789012345678901");
        waitFor(() -> "亲,不能超过40个字哦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(received.stream().noneMatch(m -> "0".equals(m.getStringAttribute("msgType", ""))));
    }

    @Test
    public void blacklistedSendersAreHidden() throws Exception {
        login(1);
        LiveVideoActivity room = enter("guest_chat_viewer3");
        EMChatManager other = otherViewer("guest_chat_viewer4", "chatroom-11", new CopyOnWriteArrayList<>());
        // The blacklist is keyed on the uid attribute that say sets, so only the message sent as
        // 9004 is hidden.
        IMManager.getInstance().addBlackList("9004");
        final RecyclerView list = (RecyclerView) room.findViewById(R.id.message);
        say(other, "chatroom-11", "9004", "0", "看不到我");
        say(other, "chatroom-11", "9003", "0", "好球");
        // The two messages are sent one after the other, and waiting for the later one gives the
        // hidden one its chance to arrive first.
        waitFor(() -> contents(list).contains("好球"));
        assertFalse(contents(list).contains("看不到我"));
    }

    // The contents of the messages the room's chat list holds, in order.
    @SuppressWarnings("unchecked")
    private static List<String> contents(RecyclerView list) throws Exception {
        // Reads LiveChatAdapter's private messages field by reflection; if that field is renamed,
        // NoSuchFieldException fails the test.
        Field f = LiveChatAdapter.class.getDeclaredField("messages");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (EMMessage m : (List<EMMessage>) f.get(list.getAdapter())) out.add(m.getStringAttribute("content", ""));
        return out;
    }

    @Test
    public void banMessageMutesTheInput() throws Exception {
        UserInfo me = login(1);
        LiveVideoActivity room = enter("guest_chat_viewer5");
        EMChatManager other = otherViewer("guest_chat_viewer6", "chatroom-11", new CopyOnWriteArrayList<>());
        // A type "5" message addressed to my uid with the extra pair ban=1 mutes the input; say
        // sets the extra pairs as attributes.
        say(other, "chatroom-11", me.uid, "5", "", "ban", "1");
        waitFor(() -> "您已被禁言".equals(text(room, R.id.tv_chat_hint)));
    }
}

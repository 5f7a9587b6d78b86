package com.ixsatro.chatball.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppTestCase;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared steps of the live room tests: a fresh user with a balance logged in, a room opened by its
 * route as a home or list row opens it, and a second chat client standing for another viewer.
 */
abstract class LiveTestCase extends AppTestCase {
    private static int users;

    /** Registers a new user with goldenBalls on the server and logs in as LoginTask does. */
    static UserInfo login(int goldenBalls) throws Exception {
        String mobile = "1370000" + String.format("%04d", ++users);
        server.addUser(mobile, "123456", "看球" + users, goldenBalls);
        return login(mobile);
    }

    /** Opens a room by its route, as a home or list row does. */
    static <T extends Activity> T openRoom(String route) throws Exception {
        Router.go(route);
        return openNext();
    }

    /** Lets the app's clock run in half seconds (timers, retries) until the condition holds. */
    static void waitWhileTicking(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.call();
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the room's chat panel says the chat room was joined. */
    static void waitForChat(Activity room) throws Exception {
        waitWhileTicking(() -> "来聊聊吧".equals(text(room, R.id.tv_chat_hint)) || "您已被禁言".equals(text(room, R.id.tv_chat_hint)));
    }

    /** Taps a view of the dialog shown last. */
    static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** Another viewer: a second chat client of the same chat service, joined to the room. */
    static EMChatManager otherViewer(String name, String chatRoomId, final List<EMMessage> received) throws Exception {
        final EMChatManager other = new EMChatManager();
        other.createAccountOnServer(name, "pw");
        final boolean[] joined = {false};
        other.registerEventListener(event -> received.add((EMMessage) event.getData()));
        other.login(name, "pw", new EMCallBack() {
            public void onSuccess() {
                other.joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
                    public void onSuccess(EMChatRoom room) {
                        joined[0] = true;
                    }

                    public void onError(int code, String msg) {
                    }
                });
            }

            public void onError(int code, String msg) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        waitFor(() -> joined[0]);
        return other;
    }

    /** A chat message as the app's clients send it. */
    static void say(EMChatManager client, String chatRoomId, String uid, String type, String content, String... extra) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.setChatType(EMMessage.ChatType.ChatRoom);
        msg.setReceipt(chatRoomId);
        msg.setAttribute("content", content);
        msg.setAttribute("uname", "viewer" + uid);
        msg.setAttribute("uid", uid);
        msg.setAttribute("msgType", type);
        for (int i = 0; i + 1 < extra.length; i += 2) msg.setAttribute(extra[i], extra[i + 1]);
        msg.addBody(new TextMessageBody(content));
        client.sendMessage(msg, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String m) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    @After
    public void leaveChat() {
        if (AppSecurityManager.isCertificated()) {
            AppSecurityManager.getInstance().logout();
        }
    }
}

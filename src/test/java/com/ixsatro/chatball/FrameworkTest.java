/*
 * Checks framework rules the app relies on, each through its real classes. These are the start
 * order of the managers, Router intents and their typed extras, overwriting of key-value entries,
 * delivery of a background task's result on the main thread, and reading a verification code out
 * of an incoming SMS broadcast. Internals without a public accessor, such as EventBus's
 * subscription map, are read by reflection.
 */
package com.ixsatro.chatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.provider.Telephony;
import android.support.v4.app.FragmentActivity;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.event.AppInitEvent;
import com.github.valrolio.giraffe.event.SMSVerificationCodeEvent;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.widget.SMSVerificationCodeReceiver;
import com.ixsatro.chatball.activity.AnchorActivity;
import com.ixsatro.chatball.fragment.LoginAndRegistFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The rules of the giraffe framework that every job rests on, through its real classes.
 */
public class FrameworkTest extends AppTestCase {

    /** Each manager subscribes to AppInitEvent on its onAppStart, so the subscribers tell which started, in order. */
    @Test
    public void managersOfTheArrayStartOnceInItsOrder() throws Exception {
        // subscriptionsByEventType is EventBus's private map from event class to its
        // subscriptions. Comparing the AppInitEvent list with the serviceManagers array checks
        // both membership and order, so a manager that started twice would fail the check.
        Field bySubscribed = EventBus.class.getDeclaredField("subscriptionsByEventType");
        bySubscribed.setAccessible(true);
        List<String> started = new ArrayList<>();
        for (Object subscription : ((Map<?, List<?>>) bySubscribed.get(EventBus.getDefault())).get(AppInitEvent.class)) {
            Field subscriber = subscription.getClass().getDeclaredField("subscriber");
            subscriber.setAccessible(true);
            started.add(subscriber.get(subscription).getClass().getName());
        }
        assertEquals(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.serviceManagers)), started);
    }

    @Test
    public void routeOpensItsScreenWithTypedExtras() throws Exception {
        // Router.go takes the URL, then alternating key and value pairs. The int 2 must come back
        // through getIntExtra, and the URL itself travels as the "url" extra.
        Router.go("ixsatro://anchorPersonal?anchorId=9", "tabIndex", 2, "next", "ixsatro://main");
        Intent intent = nextIntent();
        // The intent names no component, so the manifest resolves it to its screen.
        assertEquals(AnchorActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertEquals("ixsatro://anchorPersonal?anchorId=9", intent.getStringExtra("url"));
        assertEquals(2, intent.getIntExtra("tabIndex", 0));
        assertEquals("ixsatro://main", intent.getStringExtra("next"));
        // a host whose screen shows a fragment hands on the fragment the manifest names for it
        Router.goComponent("login");
        assertEquals(LoginAndRegistFragment.class.getName(), nextIntent().getStringExtra("class"));
    }

    private static Intent nextIntent() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void kvValueIsStoredAndOverwritten() throws Exception {
        // Writing the same key twice must leave one value, the second.
        DBManager.getGlobalInstance().updateKV("RegisterActivity.smstime", "1000");
        DBManager.getGlobalInstance().updateKV("RegisterActivity.smstime", "2000");
        // read from the database, not the session's cache
        DBManager.getInstance().getDaoSession().clear();
        assertEquals("2000", DBManager.getInstance().getV("RegisterActivity.smstime"));
    }

    /**
     * A null activity is passed to the base class. doInBackground wraps its first parameter in a
     * Message with what = 1.
     */
    static class EchoTask extends BaseAsyncTask<String, Void, Message> {
        EchoTask() {
            super((FragmentActivity) null);
        }

        @Override
        protected Message doInBackground(String... params) {
            return Message.obtain(null, 1, params[0]);
        }
    }

    @Test
    public void taskResultReachesListenerOnMainThread() throws Exception {
        // One-element arrays let the anonymous listener store values that the test reads
        // afterwards.
        final Message[] result = new Message[1];
        final Looper[] looper = new Looper[1];
        EchoTask task = new EchoTask();
        // task.new is needed because AsyncTaskListener is an inner class of the task.
        task.setListener(task.new AsyncTaskListener() {
            @Override
            public void onPostExecute(Message msg) {
                result[0] = msg;
                // The looper is recorded to prove that the callback ran on the main thread.
                looper[0] = Looper.myLooper();
            }
        });
        task.doTask("done");
        // waitFor keeps idling the main looper while the background thread finishes, so the posted
        // result can be delivered.
        waitFor(() -> result[0] != null);
        assertEquals("done", result[0].obj);
        assertSame(Looper.getMainLooper(), looper[0]);
    }

    /**
     * EventBus 2.x finds handlers by the public method name onEvent, so both the class and the
     * method are public.
     */
    public static class CodeSubscriber {
        String code;

        public void onEvent(SMSVerificationCodeEvent event) {
            code = event.getCode();
        }
    }

    @Test
    public void codeIsTakenOutOfAnIncomingSms() throws Exception {
        // SMS-DELIVER (3GPP TS 23.040): no SMSC, from 10086, UCS-2 text, a time stamp, then the text
        byte[] text = "您的验证码是482913，10分钟内有效".getBytes("UTF-16BE");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, 0x05, (byte) 0x81, 0x01, (byte) 0x80, (byte) 0xF6, 0x00, 0x08, 0x52, 0x10, 0x51, 0x21, 0x00, 0x00, 0x00});
        // This byte is the user-data length in bytes. The 20 characters become 40 bytes in
        // UTF-16BE. write(int) keeps only the low eight bits, so the text must stay under 256
        // bytes.
        pdu.write(text.length);
        pdu.write(text);
        CodeSubscriber subscriber = new CodeSubscriber();
        EventBus.getDefault().register(subscriber);
        // The receiver is registered before the broadcast. The idle that follows delivers the
        // broadcast and then the event.
        new SMSVerificationCodeReceiver().register();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("482913", subscriber.code);
    }
}

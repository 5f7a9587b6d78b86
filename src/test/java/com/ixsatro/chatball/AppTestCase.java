package com.ixsatro.chatball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.ixsatro.chatball.bean.UserInfo;
import com.easemob.chat.EMChatManager;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.manager.CoreSessionManager;
import com.ixsatro.chatball.managers.AppConfigManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.stub.api.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * Runs the app under Robolectric against the stand-in API server on loopback, at the port that
 * assets/config.properties names. The app's singletons outlive a test in Robolectric's sandbox, so
 * they are cleared after each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            Properties config = new Properties();
            try (InputStream in = new FileInputStream("../src/main/assets/config.properties")) {
                config.load(in);
            }
            String host = config.getProperty(config.getProperty("mode") + ".api_host");
            try {
                server = new ApiServer(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1))).start();
            } catch (BindException e) {
                // Already serving: started in another Robolectric sandbox of this JVM.
            }
        }
    }

    /**
     * On a device the remote config answers after every manager has started; the loopback server
     * can answer before the chat manager listens, so it is fetched again until that manager has it.
     */
    @Before
    public void configArrived() throws Exception {
        AppConfigManager.getInstance().tryGetConfigure(true);
        Field key = IMManager.class.getDeclaredField("imAppKey");
        key.setAccessible(true);
        waitFor(() -> key.get(IMManager.getInstance()) != null);
    }

    /** Logs in through User/mobileLogin (password 123456) and keeps the user as LoginTask does. */
    protected static UserInfo login(String mobile) throws Exception {
        String body = HttpRequest.post(AppConfig.getLoginURL()).part("mobile", mobile).part("pwd", "123456").body();
        JSONObject result = new JSONObject(body).getJSONObject("result");
        UserInfo user = new Gson().fromJson(result.getJSONObject("user_info").toString(), UserInfo.class);
        user.sport_token = result.getString("sport_token");
        AppSecurityManager.getInstance().onUserLogin(user);
        return user;
    }

    @After
    public void clearSingletons() throws Exception {
        for (String name : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.serviceManagers)) {
            clearStatics(Class.forName(name));
        }
        clearStatics(EventBus.class);
        clearStatics(DBManager.class);
        logout();
        // A new process has a fresh chat client: this one leaves the chat service and forgets its listeners.
        EMChatManager im = EMChatManager.getInstance();
        im.logout(new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String message) {}
            public void onProgress(int progress, String status) {}
        });
        for (String name : new String[]{"connectionListeners", "eventListeners", "roomListeners"}) {
            Field listeners = EMChatManager.class.getDeclaredField(name);
            listeners.setAccessible(true);
            ((List<?>) listeners.get(im)).clear();
        }
        Field f = CoreBaseActivity.class.getDeclaredField("activitys");
        f.setAccessible(true);
        ((List<?>) f.get(null)).clear();
    }

    /** Forgets the session as a new process would: no saved login is restored by the next test. */
    protected static void logout() throws Exception {
        for (String name : new String[]{"certificated", "certificate"}) {
            Field f = CoreSessionManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("certificated") ? (Object) false : null);
        }
        Field f = AppSecurityManager.class.getDeclaredField("currentUser");
        f.setAccessible(true);
        f.set(null, null);
    }

    // Nulls each static field that holds an instance of its own class.
    private static void clearStatics(Class<?> c) throws Exception {
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /** Runs the main looper until the condition holds; tasks talk to the server on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Starts the screen that the app asked to open last (a Router route or an explicit intent). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was opened");
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (cls == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            cls = info.activityInfo.name;
        }
        T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(cls), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}

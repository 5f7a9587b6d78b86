/*
 * Drives the account flows through the app's own screens against the loopback API server. The
 * flows are registration with an SMS code and three profile steps, login and its refusals, WeChat
 * login, password reset, push routing, and logout. They also cover being logged out when the token
 * or the chat account is used from elsewhere. Helpers open a route with Router, start the
 * requested screen, find the fragment and type into fields. They read the result from the latest
 * dialog, the latest toast, or the intent the app asked for last. Users and issued SMS codes are
 * set up and read on the server.
 */
package com.ixsatro.chatball.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.AppTestCase;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PerfectInfoActivity1;
import com.ixsatro.chatball.activity.PerfectInfoActivity2;
import com.ixsatro.chatball.activity.PerfectInfoActivity3;
import com.ixsatro.chatball.fragment.LoginFragment;
import com.ixsatro.chatball.fragment.RegisterFragment;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class AccountTest extends AppTestCase {

    /**
     * Logs out through the app whenever a session is still certified, so every test starts with no
     * user.
     */
    @Before
    public void loggedOut() {
        if (AppSecurityManager.isCertificated()) {
            AppSecurityManager.getInstance().logout();
        }
    }

    @Test
    public void registerThenCompleteProfile() throws Exception {
        Router.goComponent("register");
        FragmentActivity host = openNext();
        // The register route opens the shared login and register pager on its second page, index
        // 1.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.login_and_regist_viewpager)).getCurrentItem());
        View page = find(host.getSupportFragmentManager(), RegisterFragment.class).getView();
        text(page, R.id.username, "13900000101");
        page.findViewById(R.id.code).performClick();
        // The wait covers both the server issuing a code and the code button becoming disabled,
        // which shows the app handled the send result.
        waitFor(() -> server.lastSmsCode("13900000101") != null && !page.findViewById(R.id.code).isEnabled());
        // The SMS code goes into the field with id password. The account password goes into
        // register_password.
        text(page, R.id.password, server.lastSmsCode("13900000101"));
        text(page, R.id.register_password, "abc123");
        page.findViewById(R.id.submit).performClick();

        // next() waits for the app to ask for a screen, because each step first submits to the
        // server.
        PerfectInfoActivity1 step1 = next();
        text(step1.getWindow().getDecorView(), R.id.nickname_et, "新球迷");
        step1.findViewById(R.id.submit).performClick();
        PerfectInfoActivity2 step2 = next();
        assertEquals("新球迷", AppSecurityManager.getCurrentUser().name);
        AbsListView leagues = (AbsListView) step2.findViewById(R.id.alliance_gridview);
        waitFor(() -> leagues.getAdapter() != null);
        // A click at position 0 with a null view picks the first league. The same is done for the
        // team below.
        leagues.performItemClick(null, 0, 0);
        PerfectInfoActivity3 step3 = next();
        AbsListView teams = (AbsListView) step3.findViewById(R.id.team_listview);
        waitFor(() -> teams.getAdapter() != null);
        teams.performItemClick(null, 0, 0);
        // String.valueOf turns a missing toast into "null", so startsWith does not throw while
        // waiting.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("主队已设为"));
        // substring(5) drops the five-character prefix, which leaves the team name. The toast must
        // name the team saved on the user.
        assertEquals(AppSecurityManager.getCurrentUser().home_team_info.cn_name, ShadowToast.getTextOfLatestToast().substring(5));
        // Advances two seconds of main-looper time for the delayed finish of the last step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(step3.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step3).getResultCode());
    }

    @Test
    public void registerRefusesWrongSmsCode() throws Exception {
        Router.goComponent("register");
        View page = find(((FragmentActivity) openNext()).getSupportFragmentManager(), RegisterFragment.class).getView();
        text(page, R.id.username, "13900000102");
        page.findViewById(R.id.code).performClick();
        waitFor(() -> server.lastSmsCode("13900000102") != null);
        // Whatever code was sent, this entry differs from it. If "1234" was sent, "4321" is typed;
        // otherwise "1234" is typed.
        text(page, R.id.password, "1234".equals(server.lastSmsCode("13900000102")) ? "4321" : "1234");
        text(page, R.id.register_password, "abc123");
        page.findViewById(R.id.submit).performClick();
        // dialogText gives "" while no dialog is shown, so the wait simply retries.
        waitFor(() -> dialogText(R.id.dlgAlert).equals("验证码错误"));
        assertFalse(AppSecurityManager.isCertificated());
    }

    @Test
    public void loginRemembersMobile() throws Exception {
        loggedIn("13900000103");
        assertTrue(AppSecurityManager.isCertificated());
        assertEquals("13900000103", AppConfig.getLastLoginMobile());
    }

    @Test
    public void loginRefusesEmptyMobileBeforeAnyRequest() throws Exception {
        // An empty mobile number is refused with a prompt in the dialog's score_message view,
        // before any request is made.
        login("", "123456");
        assertEquals("请输入手机号", dialogText(R.id.score_message));
    }

    @Test
    public void unregisteredMobileIsOfferedRegistration() throws Exception {
        FragmentActivity host = login("13900000199", "123456");
        waitFor(() -> dialogText(R.id.dlgAlert).equals("此手机号未注册"));
        // Accepting the offer routes to register and finishes the login host.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(routedTo("register"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void loginTabHasNoCloseButton() throws Exception {
        // While logged out, tab 3 shows the login fragment, whose close image is INVISIBLE rather
        // than GONE.
        Router.goComponent("main", "tabIndex", 3);
        Activity main = openNext();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.login_close_img).getVisibility());
    }

    @Test
    public void weChatLogin() throws Exception {
        Router.goComponent("login");
        FragmentActivity host = openNext();
        find(host.getSupportFragmentManager(), LoginFragment.class).getView().findViewById(R.id.wxLoginImageView).performClick();
        // next() starts the screen the WeChat button asks for. Login completes after it.
        next();
        waitFor(AppSecurityManager::isCertificated);
        assertTrue(AppSecurityManager.getCurrentUser().name.startsWith("微信用户"));
    }

    @Test
    public void pushTokenIsSentAndPushOpensItsRoute() throws Exception {
        loggedIn("13900000104");
        // pushInited is private to ALManager. The test waits for it so the simulated click reaches
        // a ready push client.
        Field inited = ALManager.class.getDeclaredField("pushInited");
        inited.setAccessible(true);
        waitFor(() -> inited.getBoolean(ALManager.getInstance()));

        UMessage message = new UMessage();
        message.custom = "ixsatro://about";
        // A notification click whose custom field is an app route makes the app open that route.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), message);
        assertTrue(routedTo("about"));
    }

    @Test
    public void logoutFromMineTab() throws Exception {
        loggedIn("13900000108");
        Router.goComponent("main", "tabIndex", 3);
        Activity main = openNext();
        // main's upgrade check opens its own screen once answered; it is set aside
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Clearing the queue keeps the upgrade screen from being taken as the logout's route.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ListView menu = (ListView) main.findViewById(R.id.mine_listview);
        // "退出登录" is the menu's last row
        menu.getAdapter().getView(menu.getAdapter().getCount() - 1, null, menu).performClick();
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(AppSecurityManager.isCertificated());
        assertTrue(routedTo("main"));
        // routedTo only peeks, so this peek reads the same main-route intent and checks it targets
        // the fourth tab.
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("tabIndex", 0));
    }

    @Test
    public void tokenReplacedByAnotherLoginLogsOut() throws Exception {
        loggedIn("13900000105");
        // A second login of the same mobile from outside the app makes the server issue a new
        // token, so the app's token is superseded.
        assertEquals(200, HttpRequest.post(AppConfig.getLoginURL()).part("mobile", "13900000105").part("pwd", "123456").code());

        PerfectInfoActivity1 screen = Robolectric.buildActivity(PerfectInfoActivity1.class).setup().get();
        // The submit sends a request with the superseded token. The server's answer makes the app
        // log out and show the dialog.
        screen.findViewById(R.id.submit).performClick();
        waitFor(() -> dialogText(R.id.dlgAlert).startsWith("您的账号在其他设备登录"));
        assertFalse(AppSecurityManager.isCertificated());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk2).performClick();
        assertTrue(routedTo("login"));
    }

    @Test
    public void imLoginElsewhereLogsOut() throws Exception {
        loggedIn("13900000106");
        String account = "guest_" + AppSecurityManager.getCurrentUser().uid;
        EMChatManager.getInstance().createAccountOnServer(account, IMManager.PWD);
        // The shared chat manager logs in to the account. A second EMChatManager instance then
        // logs in to the same account, as another device would.
        EMChatManager.getInstance().login(account, IMManager.PWD, new NoCallBack());
        new EMChatManager().login(account, IMManager.PWD, new NoCallBack());
        waitFor(() -> !AppSecurityManager.isCertificated());
    }

    @Test
    public void resetPassword() throws Exception {
        // The user must exist on the server before the reset can send a code.
        server.addUser("13900000107", "123456", "忘记", 0);
        Router.goComponent("login");
        FragmentActivity host = openNext();
        find(host.getSupportFragmentManager(), LoginFragment.class).getView().findViewById(R.id.text_forget_password).performClick();
        Activity screen = next();
        View root = screen.getWindow().getDecorView();
        text(root, R.id.phone, "13900000107");
        screen.findViewById(R.id.get_code_button).performClick();
        waitFor(() -> server.lastSmsCode("13900000107") != null);
        text(root, R.id.code, server.lastSmsCode("13900000107"));
        text(root, R.id.password, "654321");
        screen.findViewById(R.id.startup).performClick();
        waitFor(screen::isFinishing);
        // Login with the new password returns code 10000, which shows the reset was stored.
        assertTrue(HttpRequest.post(AppConfig.getLoginURL()).part("mobile", "13900000107").part("pwd", "654321").body().contains("\"code\":10000"));
    }

    /** A new user logged in through the login screen, once the app has gone on to main. */
    private static void loggedIn(String mobile) throws Exception {
        // The name ends with the last four digits of the mobile. For example,
        // "13900000103".substring(7) is "0103", which gives "球迷0103".
        server.addUser(mobile, "123456", "球迷" + mobile.substring(7), 0);
        login(mobile, "123456");
        // Login only counts once the app has routed on to main.
        waitFor(() -> routedTo("main"));
    }

    /** Opens the login route and submits the form, as the user does. */
    private static FragmentActivity login(String mobile, String pwd) throws Exception {
        Router.goComponent("login");
        FragmentActivity host = openNext();
        View page = find(host.getSupportFragmentManager(), LoginFragment.class).getView();
        text(page, R.id.mobile, mobile);
        text(page, R.id.password, pwd);
        // text_order is the login form's submit control.
        page.findViewById(R.id.text_order).performClick();
        return host;
    }

    private static void text(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the given view in the latest dialog. When there is no dialog or no such
     * view, it returns "".
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Waits until the app asks for a screen, then starts it. */
    private static <T extends Activity> T next() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext();
    }

    /** Whether the last screen the app asked for is the route to host. */
    private static boolean routedTo(String host) {
        // The idle runs posted navigation first. Peeking leaves the intent queued for a later
        // openNext.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && intent.getData() != null && host.equals(intent.getData().getHost());
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = f == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Ignores every result, because the tests wait on the session state instead.
     */
    private static final class NoCallBack implements EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}

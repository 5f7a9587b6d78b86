package com.ixsatro.chatball.collection;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.AppTestCase;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the collection, playback and share tests.
 */
abstract class CollectionTestCase extends AppTestCase {

    /** Logs in through User/mobileLogin and stores the user as LoginTask does. */
    static void login(String mobile) throws Exception {
        String body = HttpRequest.post(AppConfig.getLoginURL()).part("mobile", mobile).part("pwd", "123456").body();
        JSONObject result = new JSONObject(body).getJSONObject("result");
        UserInfo user = new Gson().fromJson(result.getJSONObject("user_info").toString(), UserInfo.class);
        user.sport_token = result.getString("sport_token");
        AppSecurityManager.getInstance().onUserLogin(user);
    }

    /** Taps "继续" when the player asks before playing on mobile data (the test device's network). */
    static void playOnMobileData() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
    }

    @After
    public void logoutUser() {
        if (AppSecurityManager.isCertificated()) {
            AppSecurityManager.getInstance().logout();
        }
    }
}

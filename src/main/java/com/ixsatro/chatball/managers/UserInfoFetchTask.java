/*
 * Refreshes the current user's profile. It requests the user info URL for AppSecurityManager's
 * current user id, and on HTTP 200 with code 10000 parses result.user_info into a UserInfo. The
 * UserInfo goes to AppSecurityManager.onUserLogin before a UserInfoEvent is posted, so subscribers
 * see the updated state. Unlike the list tasks, nothing is posted on failure: other codes are
 * ignored and errors are only logged.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.UserInfoEvent;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import org.json.JSONObject;

final class UserInfoFetchTask implements Runnable {


    UserInfoFetchTask(UserManager userManager) {
    }

    @Override
    public final void run() {
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getUserInfotURL(AppSecurityManager.getCurrentUserId()));
            Log.d("UserManager.tryFetchUserInfo request:{}", request);
            int code = request.code();

            String body = request.body();

            Log.d("UserManager.tryFetchUserInfo code:{}", code);
            Log.d("UserManager.tryFetchUserInfo body:{}", body);

            if (code == HttpURLConnection.HTTP_OK) {

                JSONObject jsonObject = new JSONObject(body);
                int resultCode = jsonObject.getInt("code");
                if (resultCode == 10000) {

                    // Both getJSONObject calls throw if "result" or "user_info" is missing; the
                    // catch logs it and no event is posted.
                    JSONObject result = jsonObject.getJSONObject("result").getJSONObject("user_info");

                    UserInfo userInfo = JSONHelper.parseData(result.toString(), UserInfo.class);
                    // The user is recorded in the security manager before the event goes out, so a
                    // subscriber reading it from there gets the new data.
                    AppSecurityManager.getInstance().onUserLogin(userInfo);
                    EventBus.getDefault().post(new UserInfoEvent(userInfo));
                }
            } else {
                throw new RuntimeException("code error:" + code);
            }

        } catch (Exception e) {
            Log.e("UserManager.tryFetchUserInfo error", e);
        }
    }

}

/*
 * Keeps the signed-in user in memory and in shared preferences, and reports sign-in state through
 * the certificated flag inherited from the session base class. onAppStart restores the saved JSON
 * user. onUserLogin replaces and saves the user, and logout clears the stored value, the flag and
 * the user before logging out of chat. A status code 500 event means the account signed in on
 * another device: a signed-in user is alerted, then logged out.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;
import android.text.TextUtils;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.github.valrolio.giraffe.manager.CoreSessionManager;
import com.google.gson.Gson;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.StatusCodeEvent;

import org.json.JSONException;

public class AppSecurityManager extends CoreSessionManager {
    public static final String LOGIN_USER = "loginUser";
    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static String getCurrentUserId(){
        // Returns an empty string rather than null when no user is signed in.
        return currentUser!=null?currentUser.getUserId():"";
    }

    static private UserInfo currentUser;

    public static AppSecurityManager getInstance() {
        return instance;
    }

    private static AppSecurityManager instance;


    public AppSecurityManager() {
        if (instance != null) {
            throw new RuntimeException("using getInstance");
        }
        instance = this;
    }

    @Override
    public void onAppStart(Context ctx) {
        super.onAppStart(ctx);
        String oldInfo = AppConfig.getSharedPreference().getString(LOGIN_USER,null);
        // An empty saved value, as logout writes, counts as no user; a parse failure is logged and
        // leaves the session signed out.
        if (!TextUtils.isEmpty(oldInfo)) {
            try {
                currentUser = JSONHelper.parseData(oldInfo,UserInfo.class);
                certificate = currentUser;
                certificated = true;
            } catch (JSONException e) {
                Log.d("AppSecurityManager.onAppStart {}",e);
            }
        }
    }

    public void logout(){
        AppConfig.getSharedPreference().edit().putString(LOGIN_USER,"").commit();
        certificated = false;
        currentUser = null;
        IMManager.getInstance().logout();
    }
    public void onUserLogin(UserInfo user){
        // Keeps the previous sport_token when the new user object has none, so a login result
        // without a token does not drop the one already held.
        if(user!=null&&user.sport_token==null&&currentUser!=null){
            user.sport_token = currentUser.sport_token;
        }
        currentUser = user;
        certificated = true;
        save();
    }

    public void save(){
        AppConfig.getSharedPreference().edit().putString(LOGIN_USER,new Gson().toJson(currentUser)).commit();
    }

    public void onEventMainThread(StatusCodeEvent statusCodeEvent) {
        if (statusCodeEvent.getCode() == 500) {
            if (certificated) {
                UIHelper.alert("提示"
                        ,"您的账号在其他设备登录，若非本人操作请尽快重置密码" ,"确定"
                ,new LogoutTask(this));
            }
            // Runs on every 500 event whether or not a session existed; the alert appears only
            // when one did.
            logout();
        }
    }
}

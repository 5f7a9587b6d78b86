/*
 * Logs in with a WeChat authorization code and navigates once it succeeds. loginWithWx posts the
 * code. On status 10000 it stores the returned user and token and sends the push token. Status
 * 22002 yields what 2, and any other failure keeps an error text. onPostExecute reads that
 * Message: on success it either finishes every activity and opens the main component at tabIndex,
 * or finishes only the current activity, then optionally routes to next. what 2 does nothing, and
 * anything else shows an alert with obj.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.bean.LoginBean;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public final class SnsLoginTask extends BaseAsyncTask {

    /**
     * Optional route opened after a successful login; a null or empty value skips it.
     */
    private String next;
    /**
     * With the defaults, a successful login returns to the main component at tab 0.
     */
    private boolean finishAll=true;
    private int tabIndex=0;


    public SnsLoginTask() {
        super(ActivityStack.getTopActivity());
        setShowDialog(true, "正在登录...");
    }

    private String wxCode;
    public static final String TYPE_WX = "weixin";
    public static final String TYPE_QQ = "qq";

    public static final String NEXT = "next";
    public static final String FINISHALL = "finishAll";


    private Message loginWithWx() {
        Message msg = new Message();
        msg.obj = "登录失败,请稍后重试";
        try {
            HttpRequest request = HttpRequest.post(AppConfig.getApiURL("user/wxLogin"));
            request.part("code", wxCode);
            com.github.valrolio.giraffe.core.Log.d("SNSLoginTask.login request:{}", request);
            int code = request.code();
            String body = request.body();
            com.github.valrolio.giraffe.core.Log.d("SNSLoginTask.login code:{}", code);
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(body);
                int status = jsonObject.getInt("code");
                if (status == 10000) {
                    MobclickAgent.onEvent(CoreApp.getInstance(), "20003");
                    LoginBean loginBean = JSONHelper.parseData(body, LoginBean.class);
                    // The token arrives beside user_info in the result and is copied onto the user
                    // before onUserLogin stores it.
                    loginBean.result.user_info.sport_token = loginBean.result.sport_token;
                    AppSecurityManager.getInstance().onUserLogin(loginBean.result.user_info);
                    ALManager.getInstance().trySendPushConfigToken(true);
                    msg.what = 1;
                } else if (status == 22002) {
                    // what 2 leads to no message or dialog in onPostExecute.
                    msg.what = 2;
                } else {
                    msg.obj = jsonObject.optString("msg", (String) msg.obj);
                }

            } else {
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            // Any exception, including the one thrown above for a non-200 code, leaves what at 0
            // and the default text, which onPostExecute then shows in an alert.
            com.github.valrolio.giraffe.core.Log.e("SubscribeTask error", e);
        }
        return msg;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loginWithWx();
    }

    @Override
    protected void onPostExecute(Object obj) {
        Message message = (Message) obj;
        super.onPostExecute(message);
        if (message.what == 1) {
            // For example, with finishAll false and next set, only the current activity closes and
            // then next is opened through Router.go.
            if (finishAll){
                CoreBaseActivity.finishAll();
                Router.goComponent("main", "tabIndex", tabIndex);
            }else{
                activity.finish();
            }
            if (!TextUtils.isEmpty(next)) {
                Router.go(next);
            }
        } else if (message.what == 2) {

        } else {
            DialogUtils.alert("提示", "" + message.obj, null, null);

        }
    }


    public void setWXCode(String wxCode) {
        this.wxCode = wxCode;
    }


    public void setType(String type) {
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setFinishAll(boolean finishAll) {
        this.finishAll = finishAll;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

}

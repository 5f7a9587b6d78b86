/*
 * Registers a new account from a mobile number, password and verification code, then logs the new
 * user in locally. register first waits briefly for the IM SDK's base URL, then posts the three
 * fields. On success it stores the returned user and token through onUserLogin, then starts IM
 * registration and push-token sending. The Message has what 1 on success; otherwise obj carries
 * the server's msg or a default failure text.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.easemob.cloud.HttpClientConfig;
import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.LoginBean;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;

import org.json.JSONObject;

public final class RegisterTask extends BaseAsyncTask {

    private String mobile;
    private String password;
    private String code;

    public RegisterTask(FragmentActivity activity) {
        super(activity);
        setShowDialog(true);
        setIsCancelable(true);
    }

    private Message register() {
        Message msg = new Message();
        msg.obj = "注册失败,请稍后再试";
        try {
            // wait until the IM SDK has a usable base url
            for (int i = 0; i < 3; i++) {
                String fuckUrl = HttpClientConfig.getBaseUrlByAppKey();
                Log.d("RegisterTask.doInBackground fuck huanxin url:{}", fuckUrl);
                if (fuckUrl == null || fuckUrl.startsWith("http://null")) {
                    Thread.sleep(2000);
                } else {
                    break;
                }
            }

            HttpRequest request = HttpRequest.post(AppConfig.getRegisterURL());
            request.part("mobile", mobile);
            request.part("pwd", password);
            request.part("code", code);
            Log.d("RegisterTask.login request:{}", request);
            // This local code shadows the verification-code field, which has already been sent as
            // a part above.
            int code = request.code();
            String body = request.body();
            Log.d("RegisterTask.login code:{}", code);
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(body);
                int status = jsonObject.getInt("code");
                if (status == 10000) {
                    LoginBean loginBean = JSONHelper.parseData(body, LoginBean.class);
                    // The token arrives beside user_info in the result, so it is copied onto the
                    // user before onUserLogin stores it.
                    loginBean.result.user_info.sport_token = loginBean.result.sport_token;
                    AppSecurityManager.getInstance().onUserLogin(loginBean.result.user_info);
                    msg.what = 1;
                    // These calls come after onUserLogin and run only when registration succeeded.
                    IMManager.getInstance().tryRegister();
                    ALManager.getInstance().trySendPushConfigToken(true);
                } else {
                    msg.obj = jsonObject.optString("msg", (String) msg.obj);
                }
            } else {
                // A non-200 code becomes an exception, which the catch block logs while obj keeps
                // the default text.
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            Log.e("RegisterTask.login error", e);
        }
        return msg;
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return register();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

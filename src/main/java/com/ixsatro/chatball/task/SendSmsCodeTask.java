/*
 * Asks the server to send a verification SMS for a mobile number and a type, showing a progress
 * dialog while it waits. Callers set mobile and type, then execute the task. doInBackground
 * returns the Message from sendSmsCode, where what 1 marks success and obj holds the text to show.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public final class SendSmsCodeTask extends BaseAsyncTask {

    private String mobile;
    private String type;


    public SendSmsCodeTask(FragmentActivity activity) {
        super(activity);
        setShowDialog(true, "正在发送验证码...");
    }

    public SendSmsCodeTask(Fragment fragment) {
        super(fragment);
        setShowDialog(true, "正在发送验证码...");
    }

    private Message sendSmsCode() {
        Message msg = new Message();
        // Default text, used after an exception or when a reply has no "msg" field.
        msg.obj = "发送验证码失败,请稍后再试";
        try {
            HttpRequest request = HttpRequest.post(AppConfig.getSendSMSCodeURL());
            request.part("mobile", mobile);
            request.part("type", type);
            com.github.valrolio.giraffe.core.Log.d("SendSMSCodeTask request:{}", request);
            int code = request.code();
            String body = request.body();
            com.github.valrolio.giraffe.core.Log.d("SendSMSCodeTask code:{}", code);
            com.github.valrolio.giraffe.core.Log.d("SendSMSCodeTask body:{}", body);
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(body);
                int status = jsonObject.getInt("code");
                if (status == 10000) {
                    // On success, obj carries the server's msg text when present, so the caller
                    // can show it as confirmation.
                    msg.obj = jsonObject.optString("msg", (String) msg.obj);
                    msg.what = 1;
                } else {
                    // Status -6 posts the conflict event and leaves the default failure text in
                    // obj.
                    if (status == -6) {
                        EventBus.getDefault().post(StatusCodeEvent.conflict());
                    } else {
                        msg.obj = jsonObject.optString("msg", (String) msg.obj);
                    }
                }

            } else {
                // A non-200 code becomes an exception, so the catch block logs it and the default
                // text remains.
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            com.github.valrolio.giraffe.core.Log.e("SendSMSCodeTask error", e);
        }
        return msg;
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return sendSmsCode();
    }


    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}

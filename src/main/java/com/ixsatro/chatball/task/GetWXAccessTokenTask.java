/*
 * Exchanges a WeChat OAuth authorization code for an access token with a background GET, and logs
 * the status and the body. The code comes from setCode, which is called before the task runs.
 * Failures are caught and logged, and the returned Message carries a preset login-failure text in
 * obj.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.activity.BaseActivity;

import org.json.JSONObject;

public class GetWXAccessTokenTask extends BaseAsyncTask<String, String, Message> {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Binds the task to whichever activity is on top at construction time and shows a progress
     * dialog while it runs.
     */
    public GetWXAccessTokenTask() {
        super(BaseActivity.getTopActivity());
        setShowDialog(true);
    }

    @Override
    protected Message doInBackground(String... strings) {
        Message message = new Message();
        message.obj = "微信登录失败,请稍后再试";
        try {
            String url =
                    String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                            "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", this.code);
            HttpRequest request = HttpRequest.get(url);
            // the request URL carries the app secret, so only the method is logged
            Log.d("GetWXAccessTokenTask request:{}", request.method());
            // Shadows the code field, which the URL above has already used.
            int code = request.code();
            String body = request.body();
            Log.d("GetWXAccessTokenTask code:{}", code);
            Log.d("GetWXAccessTokenTask body:{}", body);
            if (code == 200) {
                JSONObject jb = new JSONObject(body);
                if(jb.isNull("errcode")){//errcode：错误代码
                }
            } else {
                // Thrown only to reach the catch below, which logs it, so the preset failure
                // message is still returned.
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            Log.e("GetWXAccessTokenTask error", e);
        } finally {
        }
        return message;
    }
}

/*
 * Resets a password using a mobile number and verification code, and on success logs the user in
 * with the returned profile. The mobile number, password and code must be set before execute.
 * Before the request it polls the chat SDK's base URL to wait for it to be ready. Success gives
 * what 1. Any other outcome leaves what at 0 with failure text in obj. The progress dialog can be
 * cancelled.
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
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.json.JSONObject;

public final class FindPasswordTask extends BaseAsyncTask {

	private String mobile;
	private String password;
	private String code;

	public FindPasswordTask(FragmentActivity activity) {
		super(activity);
		setShowDialog(true);
		setIsCancelable(true);
	}

	private Message resetPassword() {
		Message msg = new Message();
		msg.obj = "重置密码失败,请稍后再试";
		try {

			// wait up to three times for the chat service base url to be ready
			for (int i = 0; i < 3; i++) {
				String url = HttpClientConfig.getBaseUrlByAppKey();
				Log.d("FindPasswordTask.doInBackground fuck huanxin url:{}",
						url);
				if (url == null || url.startsWith("http://null")) {
					Thread.sleep(2000);
					continue;
				} else {
					break;
				}
			}

			HttpRequest request = HttpRequest
					.post(AppConfig.getFindPasswordURL());
			request.part("mobile", mobile);
			request.part("pwd", password);
			request.part("code", code);
			Log.d("FindPasswordTask.login request:{}", request);
			// _code holds the HTTP status, kept apart from the code field, which holds the
			// verification code.
			int _code = request.code();
			String body = request.body();
			Log.d("FindPasswordTask.login code:{}", _code);
			if (_code == 200) {
				JSONObject jsonObj = new JSONObject(body);
				int messageCode = jsonObj.getInt("code");
				if (messageCode == 10000) {
					LoginBean userBean = JSONHelper.parseData(body,
							LoginBean.class);
					// The token arrives beside user_info rather than inside it, so it is copied
					// onto the user object before the login is recorded.
					userBean.result.user_info.sport_token = userBean.result.sport_token;
					AppSecurityManager.getInstance().onUserLogin(
							userBean.result.user_info);
					msg.what = 1;
				} else {
					msg.obj = jsonObj.optString("msg", (String) msg.obj);
				}
			} else {
				// A non-200 status, like a parse failure, ends in the catch with what 0.
				throw new RuntimeException("code error:" + _code);
			}
		} catch (Exception e) {
			Log.e("RegisterTask.login error", e);
		}

		return msg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return resetPassword();
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

}

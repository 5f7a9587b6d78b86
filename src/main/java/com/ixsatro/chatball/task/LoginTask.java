/*
 * Signs a user in with a mobile number and password, stores the session, then moves the UI on.
 * login POSTs both values as multipart fields. On success it records an analytics event, copies
 * the top-level sport_token into the user info, hands that to AppSecurityManager, remembers the
 * mobile number and asks ALManager to send the push token. onPostExecute then either closes every
 * activity and opens the main component at tabIndex, or finishes only the current activity, and
 * after that routes to next if it is set. Call the setters before running.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.LoginBean;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 登录
 */
public final class LoginTask extends BaseAsyncTask {
	public static final String NEXT = "next";
	public static final String FINISHALL = "finishAll";
	private String mobile;
	private String password;
	private String next;
	/**
	 * With the default of true, a successful login clears every activity and reopens main at
	 * tabIndex.
	 */
	private boolean finishAll=true;
	private int tabIndex=0;
	private Fragment fragment;

	public LoginTask(Fragment fragment) {
		super(fragment);
		this.fragment=fragment;
		setShowDialog(true, "正在登录...");
	}

	/**
	 * 登录
	 * 
	 * @return
	 */
	private Message login() {
		Message msg = new Message();
		msg.obj = "登录失败,请稍后再试";
		try {
			HttpRequest req = HttpRequest.post(AppConfig.getLoginURL());
			req.part("mobile", mobile);
			req.part("pwd", password);
			Log.d("LoginTask.login mobile:{}", mobile);
			Log.d("LoginTask.login request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("LoginTask.login code:{}", code);
			// the body carries the session token, so only its length is logged
			Log.d("LoginTask.login body length:{}", body == null ? 0 : body.length());
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			JSONObject json = new JSONObject(body);
			int respCode = json.getInt("code");
			if (respCode == 10000) {
				MobclickAgent.onEvent(fragment.getActivity(), "20003");
				LoginBean loginbean = JSONHelper.parseData(body, LoginBean.class);
				// save login info
				loginbean.result.user_info.sport_token=loginbean.result.sport_token;
				AppSecurityManager.getInstance().onUserLogin(loginbean.result.user_info);

				AppConfig.setLastLoginMobile(mobile);
				ALManager.getInstance().trySendPushConfigToken(true);
				msg.what = 1;
			} else if (respCode == 22002) {
				msg.what = 2;
			} else {
				msg.obj = json.optString("msg", ""+msg.obj);
			}
		} catch (Exception e) {
			Log.e("LoginTask.login error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return login();
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	

	@Override
	protected void onPostExecute(Object result) {
		Message msg = (Message) result;
		// The base class's handling of the result runs before any navigation or alert below.
		super.onPostExecute(msg);
		if (msg.what == 1) {
			if (finishAll) {
				CoreBaseActivity.finishAll();
				Router.goComponent("main", "tabIndex", tabIndex);
			} else {
				activity.finish();
			}
			// This runs after either finish branch, so next is routed whichever way the screens
			// were closed.
			if (!TextUtils.isEmpty(next)) {
				Router.go(next);
			}
		} else if(msg.what==2){

		} else {
			// Every other outcome, network errors included, shows obj in an alert: the server
			// message or the default login-failure text.
			DialogUtils.alert("提示","" + msg.obj,null,null);

		}
	}

	public void setFinishAll(boolean finishAll) {
		this.finishAll = finishAll;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	

	public void setNext(String next) {
		this.next = next;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

}

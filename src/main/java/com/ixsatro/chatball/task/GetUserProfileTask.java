/*
 * Loads a user's profile by uid with a POST, parses it into a UserInfoBean and returns it, and
 * also broadcasts the user_info part as a UserInfoEvent. The task can be bound to either a
 * Fragment or a CoreBaseActivity, and both constructors show the same progress dialog. Call setUid
 * before running. Code -6 posts a conflict event, and other codes return the server message or the
 * default text.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.UserInfoBean;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.event.UserInfoEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取用户信息
 */
public final class GetUserProfileTask extends BaseAsyncTask {

	private String uid;

	public GetUserProfileTask(Fragment fragment) {
		super(fragment);
		setShowDialog(true, "正在获取用户信息...");
	}
	public GetUserProfileTask(CoreBaseActivity activity) {
		super(activity);
		setShowDialog(true, "正在获取用户信息...");
	}

	private Message fetchUserProfile() {
		Message msg = new Message();
		msg.obj = "获取用户信息失败,请稍后再试";
		try {
			HttpRequest req = HttpRequest.post(AppConfig.getUserProfileURL(uid));
			Log.d("GetUserProfileTask request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("GetUserProfileTask code:{}", code);
			Log.d("GetUserProfileTask body:{}", body);
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			JSONObject json = new JSONObject(body);
			// getInt throws when the code field is missing, which ends in the catch with the
			// default failure text.
			int respCode = json.getInt("code");
			if (respCode == 10000) {

				UserInfoBean data = JSONHelper.parseData(body, UserInfoBean.class);
				msg.obj = data;
				msg.what = 1;

				// Subscribers receive only the user_info part, while the returned Message carries
				// the whole bean.
				EventBus.getDefault().post(new UserInfoEvent(data.result.user_info));
			} else if (respCode == -6) {
				EventBus.getDefault().post(StatusCodeEvent.conflict());
			} else {
				msg.obj = json.optString("msg", ""+msg.obj);
			}
		} catch (Exception e) {
			Log.e("GetUserProfileTask error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchUserProfile();
	}

	public void setUid(String string) {
		this.uid = string;
	}
}

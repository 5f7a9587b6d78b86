/*
 * Subscribes to an anchor, or unsubscribes, with a GET to a URL built from the flag and the anchor
 * uid. On success the result JSON comes back in a Message with what 1. Otherwise what stays 0 with
 * an error text, and status -6 also posts a conflict event.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 订阅接口任务
 */
final public class SubscribeTask extends BaseAsyncTask {
	/**
	 * 订阅或取消订阅标识
	 */
	private boolean subscribe = true;
	/**
	 * 主播uid
	 */
	private String anchorUid;

	public SubscribeTask(Fragment fragment) {
		super(fragment);
		setShowDialog(false);
	}

	public SubscribeTask(FragmentActivity context) {
		super(context);
		setShowDialog(false);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return postSubscribe();
	}

	private Message postSubscribe() {
		Message msg = new Message();
		msg.obj = "操作失败,请稍后再试";
		try {
			// subscribe defaults to true, so the task subscribes unless setSubscribe(false) is
			// called.
			String url = AppConfig.getSubscribeURL(subscribe, anchorUid);
			HttpRequest request = HttpRequest.get(url);
			Log.d("SubscribeTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("SubscribeTask code:{}", code);
			Log.d("SubscribeTask body:{}", body);
			// Non-200 codes are thrown into the catch and return the default text.
			if (code == 200) {
				JSONObject json = new JSONObject(body);
				int status = json.getInt("code");
				if (status == 10000) {
					msg.obj = json.getJSONObject("result");
					msg.what = 1;
				} else if (status == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else {
					// A server msg replaces the default text; without one, the default stays.
					msg.obj = json.optString("msg", (String) msg.obj);
				}
			} else {
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("SubscribeTask error", e);
		}
		return msg;
	}

	public String getAnchorUID() {
		return anchorUid;
	}

	public boolean isSubscribe() {
		return subscribe;
	}

	public void setAnchorUID(String anchorUid) {
		this.anchorUid = anchorUid;
	}

	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}

}

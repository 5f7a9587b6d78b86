/*
 * Loads the detail of one collection by POSTing to the URL built from collectionId, and returns
 * the raw "result" JSON object in a Message. Call setId before running; a progress dialog shows
 * meanwhile. On success what is 1. On -6 a conflict event is posted. Otherwise obj holds the
 * server's msg text, or the default text when msg is absent.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取预告详情
 */
public final class GetForecastDetailTask extends BaseAsyncTask {

	private String collectionId;

	public GetForecastDetailTask(FragmentActivity context) {
		super(context);
		setShowDialog(true, "正在获取预告详情...");
	}

	private Message fetchForecastDetail() {
		Message msg = new Message();
		msg.obj = "获取预告失败,请稍后再试";
		try {
			HttpRequest req = HttpRequest.post(AppConfig.getCollectionInfoURL(collectionId));
			Log.d("GetForecastDetailTask request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("GetForecastDetailTask code:{}", code);
			Log.d("GetForecastDetailTask body:{}", body);
			// A non-200 status, malformed JSON or a missing code or result field all land in the
			// catch, so what stays 0 and obj keeps the default text.
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			JSONObject json = new JSONObject(body);
			int respCode = json.getInt("code");
			if (respCode == 10000) {
				msg.obj = json.getJSONObject("result");
				msg.what = 1;
			} else if (respCode == -6) {
				EventBus.getDefault().post(StatusCodeEvent.conflict());
			} else {
				msg.obj = json.optString("msg", ""+msg.obj);
			}
		} catch (Exception e) {
			Log.e("GetForecastDetailTask error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchForecastDetail();
	}

	public void setId(String id) {
		this.collectionId = id;
	}

}

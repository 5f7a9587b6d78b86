/*
 * Fetches a live room's details by id and parses the whole body into a LiveDetailBean. It returns
 * the bean in the Message and also publishes it as a sticky LiveDetailRequest event. Call setId
 * first. Because the event is sticky, subscribers that register after the task finishes still
 * receive the latest details.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.LiveDetailBean;
import com.ixsatro.chatball.bean.Property;
import com.ixsatro.chatball.event.LiveDetailRequest;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取直播间信息
 */
public final class GetLiveRoomDetailTask extends BaseAsyncTask {

	private String roomId;


	public GetLiveRoomDetailTask( FragmentActivity context) {
		super(context);
	}

	private Message fetchLiveRoomDetail() {
		Message msg = new Message();
		msg.obj = "获取直播信息失败,请稍后再试";
		try {

			HttpRequest req = HttpRequest.get(AppConfig.getRoomInfoByIdURL(roomId));
			Log.d("MatchManager.tryFetchLiveRoomDetail request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("MatchManager.tryFetchLiveRoomDetail code:{}", code);
			Log.d("MatchManager.tryFetchLiveRoomDetail body:{}", body);
			// On a non-200 status no event is posted and the caller sees what 0 with the default
			// text.
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			JSONObject json = new JSONObject(body);
			int respCode = json.getInt("code");
			if (respCode == 10000) {

				LiveDetailBean data = JSONHelper.parseData(body, LiveDetailBean.class);
				// An empty Property replaces a missing one, so consumers can read my_property
				// without checking for null.
				if (data.result.my_property == null) data.result.my_property = new Property();

				msg.obj = data;

				LiveDetailRequest requestEvent = new LiveDetailRequest();
				requestEvent.setData(data);
				requestEvent.setOk(true);
				EventBus.getDefault().postSticky(requestEvent);
				msg.what = 1;

			} else if (respCode == -6) {
				EventBus.getDefault().post(StatusCodeEvent.conflict());
			}
		} catch (Exception e) {
			Log.e("GetUserProfileTask error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchLiveRoomDetail();
	}

	public void setId(String id) {
		roomId=id;
	}
}

/*
 * Fetches the sharing details for one video and maps them onto a ShareInfo that the Message
 * returns. The task binds to the topmost activity from ActivityStack and shows a progress dialog.
 * The request names the video through share_id, with share_type fixed to video, so call setVideoId
 * first.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.model.ShareInfo;

import org.json.JSONObject;

/**
 * 分享信息
 */
public final class GetVideoShareInfoTask extends BaseAsyncTask {
	private String videoId;

	public GetVideoShareInfoTask() {
		super(ActivityStack.getTopActivity());
		setShowDialog(true);
	}

	/**
	 * 获取视频分享信息
	 * 
	 * @return
	 */
	private Message fetchShareInfo() {
		Message msg = new Message();
		msg.obj = "分享失败,请稍后重试";
		try {
			HttpRequest req = HttpRequest.get(AppConfig.getApiURL("Share/getShareInfo", "share_id", videoId, "share_type", "video"));
			Log.d("GetVideoShareInfoTask.login request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("GetVideoShareInfoTask.login code:{}", code);
			Log.d("GetVideoShareInfoTask.login body:{}", body);
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			JSONObject json = new JSONObject(body);
			int respCode = json.getInt("code");
			if (respCode == 10000) {
				JSONObject result = json.getJSONObject("result");
				ShareInfo desc = new ShareInfo();
				// The response fields map as url to url, photo to icon, desc to description and
				// title to title. If any one is missing, getString throws and the whole call fails
				// with the default text.
				desc.setUrl(result.getString("url"));
				desc.setIcon(result.getString("photo"));
				desc.setDescription(result.getString("desc"));
				desc.setTitle(result.getString("title"));
				msg.obj = desc;
				msg.what = 1;
			} else {
				msg.obj = json.optString("msg", ""+msg.obj);
			}
		} catch (Exception e) {
			Log.e("SubscribeTask error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchShareInfo();
	}

	public void setVideoId(String id) {
		videoId = id;
	}
}

/*
 * Sends a like of the given type, with an optional target id and a count, and returns the server's
 * result object in a Message. On success the Message has what 1 and the JSON result; otherwise it
 * has what 0 and an error text. Status -6 also posts a conflict event.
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
 * 点赞接口任务
 */
final public class AddLikeTask extends BaseAsyncTask {
	/**
	 * 点赞主播房间
	 */
	public static final String TYPE_ANCHOR_ROOM = "anchor_room";

	/**
	 * 点赞合集
	 */
	public static final String TYPE_COLLECTION = "collection";
	/**
	 * 点赞次数
	 */
	private int likeNum = 1;
	/**
	 * 点赞评论id
	 */
	private String commentId;
	/**
	 * 点赞类型
	 */
	private String type;

	public AddLikeTask(FragmentActivity context, boolean showDialog) {
		super(context);
		setShowDialog(showDialog);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return postLike();
	}

	private Message postLike() {
		Message msg = new Message();
		msg.obj = "点赞失败,请稍后再试";
		try {
			String url = AppConfig.getAddLikeURL();
			HttpRequest request = HttpRequest.post(url);
			request.part("type", type);
			// type_id is left out only when commentId is null; an empty string is still sent.
			if (commentId != null) {
				request.part("type_id", commentId);
			}
			// likeNum starts at 1, so a task whose setLike_num is never called sends one like.
			request.part("like_num", likeNum);
			Log.d("AddLikeTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("AddLikeTask code:{}", code);
			Log.d("AddLikeTask body:{}", body);
			if (code == 200) {
				JSONObject json = new JSONObject(body);
				int status = json.getInt("code");
				if (status == 10000) {
					msg.obj = json.getJSONObject("result");
					msg.what = 1;
				} else if (status == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else {
					msg.obj = json.optString("msg", (String) msg.obj);
				}
			} else {
				// A non-200 response is thrown into the catch, which logs it and returns the
				// default failure text.
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("AddLikeTask error", e);
		}
		return msg;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setLike_num(int like_num) {
		this.likeNum = like_num;
	}

	public void setType(String type) {
		this.type = type;
	}

}

/*
 * Posts a comment, optionally a reply, to a collection and turns the server's answer into a
 * CommentViewModel. Callers set the collection id, content and optional reply id before running;
 * postComment returns a Message with what 1 and the model in obj on success, otherwise what 0 and
 * an error text.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.model.CommentViewModel;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 发布评论接口任务
 */
final public class AddCommentTask extends BaseAsyncTask {
	/**
	 * 评论Collection id
	 */
	private String collectionId;

	/**
	 * 回复的评论id
	 */
	private String replyId;
	/**
	 * 评论内容
	 */
	private String content;

	public AddCommentTask(FragmentActivity context) {
		super(context);
		setShowDialog(true, "请稍候...");
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return postComment();
	}

	private Message postComment() {
		Message msg = new Message();
		// Default failure text. It stays in obj for a non-200 response, any exception or status
		// -6, and is the fallback when the server sends no msg.
		msg.obj = "发表评论失败,请稍后再试";
		try {
			String url = AppConfig.getAddCommentURL();
			HttpRequest request = HttpRequest.post(url);
			request.part("collection_id", collectionId);
			// The reply id is only sent when it is non-empty, so a null or empty id posts a
			// top-level comment.
			if (!TextUtils.isEmpty(replyId)) {
				request.part("reply_comment_id", replyId);
			}
			// Content goes through the IM manager's filter before it is sent.
			request.part("content", IMManager.getInstance().filter(content));
			Log.d("AddCommentTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("AddCommentTask code:{}", code);
			Log.d("AddCommentTask body:{}", body);
			// Any HTTP code other than 200 is thrown and caught below, so it ends like a parse
			// error: it is logged and the default text is returned.
			if (code == 200) {
				JSONObject json = new JSONObject(body);
				int status = json.getInt("code");
				if (status == 10000) {
					JSONObject result = json.getJSONObject("result");
					result = result.getJSONObject("comment_info");
					CommentViewModel cvm = new CommentViewModel();
					cvm.setId(result.getString("comment_id"));
					cvm.setSubTitle(result.optString("content"));
					cvm.setTime(result.optLong("create_time"));
					JSONObject user = result.optJSONObject("comment_user_info");
					// User and team objects are optional. When they are absent, the model is left
					// without uid, avatar, name or team icon.
					if (user != null) {
						cvm.setUid(user.getString("uid"));
						cvm.setImg(user.getString("avatar"));
						cvm.setTitle(user.getString("name"));
						JSONObject user_team = user
								.optJSONObject("home_team_info");
						if (user_team != null) {
							cvm.setSubImage(user_team.getString("icon"));
						}
					}
					JSONObject reply = result
							.optJSONObject("reply_comment_info");
					if (reply != null) {
						user = reply.optJSONObject("comment_user_info");
						if (user != null) {
							cvm.setReplyName(user.getString("name"));
						}
					}
					msg.obj = cvm;
					msg.what = 1;
				} else if (status == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else {
					msg.obj = json.optString("msg", (String) msg.obj);
				}
			} else {
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("AddCommentTask error", e);
		}
		return msg;
	}

	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

}

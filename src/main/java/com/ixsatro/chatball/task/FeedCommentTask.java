/*
 * Posts a comment, optionally a reply, on a feed and builds a CommentViewModel from the
 * comment_info the server returns. On success the model goes into the returned Message with what 1
 * and is also broadcast as a CommentModelEvent. Failures return what 0 with an error text, and
 * status -6 posts a conflict event. The task binds to the top activity when it is constructed.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.event.CommentModelEvent;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.model.CommentViewModel;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 动态发布评论接口任务
 */
final public class FeedCommentTask extends BaseAsyncTask {
	/**
	 * 评论动态id
	 */
	private String feedId;

	/**
	 * 回复的评论id
	 */
	private String replyId;
	/**
	 * 评论内容
	 */
	private String content;

	public FeedCommentTask() {
		super(ActivityStack.getTopActivity());
		setShowDialog(true, "请稍候...");
	}


	@Override
	protected Object doInBackground(Object... arg0) {
		return postComment();
	}

	private Message postComment() {
		Message msg = new Message();
		msg.obj = "发表评论失败,请稍后再试";
		try {
			String url = AppConfig.getApiURL("FeedComment/addComment");
			HttpRequest request = HttpRequest.post(url);
			// feedId is set through setId and is sent as feed_id.
			request.part("feed_id", feedId);
			if (!TextUtils.isEmpty(replyId)) {
				request.part("reply_comment_id", replyId);
			}
			request.part("content", IMManager.getInstance().filter(content));
			Log.d("AddCommentTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("AddCommentTask code:{}", code);
			Log.d("AddCommentTask body:{}", body);
			if (code == 200) {
				JSONObject json = new JSONObject(body);
				int status = json.getInt("code");
				if (status == 10000) {
					JSONObject result = json.getJSONObject("result");
					result = result.getJSONObject("comment_info");
					CommentViewModel cvm = new CommentViewModel();
					// The model carries the feed id under the extra key feedid, alongside the
					// comment fields.
					cvm.putX("feedid",feedId);
					cvm.setId(result.getString("comment_id"));
					cvm.setSubTitle(result.optString("content"));
					cvm.setTime(result.optLong("create_time"));
					JSONObject user = result.optJSONObject("comment_user_info");
					if (user != null) {
						cvm.setUid(user.getString("uid"));
						cvm.setImg(user.getString("avatar"));
						cvm.setTitle(user.getString("name"));
						// Gender is optional; optString gives an empty string when it is absent.
						String gener = user.optString("gender");
						cvm.setGender(gener);
						JSONObject user_team = user
								.optJSONObject("home_team_info");
						if (user_team != null) {
							cvm.setSubImage(user_team.getString("icon"));
						}
					}
					JSONObject reply = result
							.optJSONObject("reply_comment_info");
					if (reply != null) {
						// For a reply, only the replied-to user's name is copied; the reply's
						// other fields are not read.
						user = reply.optJSONObject("comment_user_info");
						if (user != null) {
							cvm.setReplyName(user.getString("name"));
						}
					}
					msg.obj = cvm;
					// The event is posted before the task returns, ahead of any handling of the
					// Message.
					EventBus.getDefault().post(new CommentModelEvent(cvm));
					msg.what = 1;
				} else if (status == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else {
					msg.obj = json.optString("msg", (String) msg.obj);
				}
			} else {
				// A non-200 HTTP code is thrown and caught below, which leaves the default failure
				// text.
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("AddCommentTask error", e);
		}
		return msg;
	}

	public void setId(String id) {
		this.feedId = id;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}
}

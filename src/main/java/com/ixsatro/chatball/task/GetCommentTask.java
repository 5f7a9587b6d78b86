/*
 * Loads one page of comments for a collection through a GET built from collectionId, offset and
 * pageSize, and maps each JSON item to a CommentViewModel. On success obj is a List with what 1.
 * The list is empty when result is missing or not an array. A server code of -6 posts a conflict
 * status event. Any other failure leaves failure text in obj. The dialog is off, and the setters
 * must run before execute.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.model.CommentViewModel;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetCommentTask extends BaseAsyncTask {

	/**
	 * Used unless setPageSize is called before execute.
	 */
	private int pageSize = 50;
	private String offset = "";
	private String collectionId;

	public GetCommentTask(FragmentActivity activity) {
		super(activity);
		setShowDialog(false, "请稍候...");
	}

	private Message fetchComments() {
		Message msg = new Message();
		msg.obj = "获取评论失败,请稍后再试";
		try {
			HttpRequest request = HttpRequest.get(AppConfig.getGetCommentURL(collectionId, offset, pageSize));
			Log.d("GetCommentTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("GetCommentTask code:{}", code);
			Log.d("GetCommentTask body:{}", body);
			if (code == 200) {
				List<CommentViewModel> comments = new LinkedList();
				JSONObject jsonObj = new JSONObject(body);
				// optInt yields 0 when code is missing, so such a response takes the failure
				// branch.
				int messageCode = jsonObj.optInt("code");
				if (messageCode == 10000) {
					JSONArray array = jsonObj.optJSONArray("result");
					if (array != null) {
						for (int i=0; i<array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							CommentViewModel commentViewModel = new CommentViewModel();
							// comment_id, and uid, avatar and name under comment_user_info, are
							// read with getString. A missing one throws and discards the whole
							// page, leaving what 0 and the default text. Missing content or
							// create_time default to empty or 0 instead.
							commentViewModel.setId(obj.getString("comment_id"));
							commentViewModel.setSubTitle(obj.optString("content"));
							commentViewModel.setTime(obj.optLong("create_time"));
							JSONObject _obj = obj.optJSONObject("comment_user_info");
							if (_obj != null) {
								commentViewModel.setUid(_obj.getString("uid"));
								commentViewModel.setImg(_obj.getString("avatar"));
								commentViewModel.setTitle(_obj.getString("name"));
								// The team icon comes from the commenter's home_team_info, when
								// present.
								_obj = _obj.optJSONObject("home_team_info");
								if (_obj != null) {
									commentViewModel.setSubImage(_obj.getString("icon"));
								}
							}
							// The reply name is the name of the user who wrote the comment being
							// replied to.
							_obj = obj.optJSONObject("reply_comment_info");
							if (_obj != null) {
								_obj = _obj.optJSONObject("comment_user_info");
								if (_obj != null) {
									commentViewModel.setReplyName(_obj.getString("name"));
								}
							}
							comments.add(commentViewModel);
						}
					}
					// Set even when no items were parsed, so an empty page still counts as
					// success.
					msg.obj = comments;
					msg.what = 1;
				} else if (messageCode == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else  {
					msg.obj = jsonObj.optString("msg", (String)msg.obj); 
				}
			} else {
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("GetCommentTask error", e);
		}

		return msg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchComments();
	}

	public final void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public final void setOffset(String offset) {
		this.offset = offset;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}

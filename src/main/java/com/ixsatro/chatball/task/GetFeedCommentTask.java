/*
 * Loads one page of comments for a feed and, on every path, returns a PagedEvent in the Message's
 * obj. The event records the requested offset, the offset the server returns, the parsed
 * CommentViewModels, whether more pages may exist, and whether the call succeeded. A server code
 * of -6 posts a conflict status event. Callers should check isOk or what, not the type of obj.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.event.PagedEvent;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.model.CommentViewModel;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetFeedCommentTask extends BaseAsyncTask {

	private int pageSize = 20;
	/**
	 * Sent as given when setOffset is not called, and recorded as the request offset.
	 */
	private int offset = -1;
	private String feedId;

	public GetFeedCommentTask() {
		super(ActivityStack.getTopActivity());
		setShowDialog(false, "请稍候...");
	}

	private Message fetchFeedComments() {
		Message msg = new Message();
		msg.obj = "获取评论失败,请稍后再试";
		// Created before the request so that failures also carry the requested offset.
		PagedEvent<CommentViewModel> data = new PagedEvent();
		data.setRequestOffset(offset);
		try {
			HttpRequest request = HttpRequest.get(AppConfig.getGetFeedCommentURL(feedId, offset, pageSize));
			Log.d("GetFeedCommentTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("GetFeedCommentTask code:{}", code);
			Log.d("GetFeedCommentTask body:{}", body);
			if (code == 200) {
				List<CommentViewModel> list = new LinkedList();
				JSONObject jsonObj = new JSONObject(body);
				int messageCode = jsonObj.optInt("code");
				if (messageCode == 10000) {
					// getJSONObject throws when result is missing or not an object, ending in the
					// catch with ok left unset.
					JSONObject jsonResult = jsonObj.getJSONObject("result");
					if (jsonResult != null) {
						// A missing offset field gives 0.
						data.setResultOffset(jsonResult.optInt("offset"));
						JSONArray array = jsonResult.optJSONArray("list");
						if (array != null && array.length() > 0) {
							for (int i=0; i<array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								CommentViewModel commentViewModel = new CommentViewModel();
								//给CommentViewModel加上feedId
								commentViewModel.putX("feedid", feedId);
								commentViewModel.setId(obj.getString("comment_id"));
								commentViewModel.setSubTitle(obj.optString("content"));
								commentViewModel.setTime(obj.optLong("create_time"));
								JSONObject _obj = obj.optJSONObject("comment_user_info");
								if (_obj != null) {
									commentViewModel.setUid(_obj.getString("uid"));
									commentViewModel.setImg(_obj.getString("avatar"));
									commentViewModel.setTitle(_obj.getString("name"));
									// gender is read with getString here as well, so a missing
									// gender discards the whole page.
									commentViewModel.setGender(_obj.getString("gender"));
									_obj = _obj.optJSONObject("home_team_info");
									if (_obj != null) {
										commentViewModel.setSubImage(_obj.getString("icon"));
									}
								}
								_obj = obj.optJSONObject("reply_comment_info");
								if (_obj != null) {
									_obj = _obj.optJSONObject("comment_user_info");
									if (_obj != null) {
										commentViewModel.setReplyName(_obj.getString("name"));
									}
								}
								list.add(commentViewModel);
							}
						}
					}
					data.setData(list);
					// Reports more pages whenever this page had any items. For example, 20 items
					// give true and 0 give false, so paging stops only at the first empty page.
					data.setHasMore(list.size() == 0 ? false : true);
					data.setOk(true);
					msg.what = 1;
				} else if (messageCode == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else  {
					msg.obj = jsonObj.optString("msg", msg.obj + ""); 
				}
			} else {
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("GetFeedCommentTask error", e);
		} finally {
			// Runs on every path, so obj is always the PagedEvent. On failure, ok is unset and
			// data stays empty.
			msg.obj = data;
		}

		return msg;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchFeedComments();
	}

}

/*
 * Fetches one page of a feed's reward ranking on a background thread and hands back the result in
 * a Message. The caller sets feedId and offset, and optionally pageSize, before running.
 * doInBackground calls fetchRewardList, which builds the URL from those three fields, sends a GET,
 * and turns each list entry into a RewardViewModel. The result goes into a PagedEvent that holds
 * the request offset, the server's result offset, the page items and a has-more flag. No progress
 * dialog is shown.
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
import com.ixsatro.chatball.model.RewardViewModel;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页获取打赏榜
 */
public final class GetFeedRewardListTask extends BaseAsyncTask {
	private int pageSize=20;
	private String feedId;
	/**
	 * Passed to the URL builder exactly as held; it stays -1 unless setOffset is called before the
	 * task runs.
	 */
	private int offset=-1;


	public GetFeedRewardListTask() {
		super(ActivityStack.getTopActivity());
		setShowDialog(false, "请稍候...");
	}

	/**
	 * 获取打赏榜单
	 * 
	 * @return
	 */
	private Message fetchRewardList() {
		Message msg = new Message();
		msg.obj = "获取打赏榜失败,请稍后再试";
		PagedEvent evt = new PagedEvent<>();
		evt.setRequestOffset(offset);
		try {
			HttpRequest req = HttpRequest.get(AppConfig.getGetFeedRewardListURL(feedId,offset,pageSize));
			Log.d("GetFeedRewardListTask request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("GetFeedRewardListTask code:{}", code);
			Log.d("GetFeedRewardListTask body:{}", body);
			// A non-200 status throws here so the catch logs it, and the event is returned without
			// setOk(true).
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			List<RewardViewModel> rewardList=new LinkedList<RewardViewModel>();
			JSONObject json = new JSONObject(body);
			int respCode = json.optInt("code");
			if (respCode == 10000) {
				JSONObject dataNode = json.getJSONObject("result");
				if (dataNode != null) {
					evt.setResultOffset(dataNode.optInt("offset"));
					JSONArray listNode = dataNode.optJSONArray("list");
					if ((listNode != null) && (listNode.length() > 0)) {
						for (int i = 0; i < listNode.length(); i++) {
							JSONObject node = listNode.getJSONObject(i);
							RewardViewModel item = new RewardViewModel();
							JSONObject userInfoNode = node.optJSONObject("user_info");
							// When user_info is absent the item keeps only its rank, count text
							// and background.
							if (userInfoNode != null) {
								item.setId(userInfoNode.getString("uid"));// 用户的id
								item.setSubTitle(userInfoNode.optString("sign"));
								item.setImg(userInfoNode.getString("avatar"));// 头像
								item.setTitle(userInfoNode.getString("name"));// 昵称
								item.setGender(userInfoNode.getString("gender"));// 性别
								item.setSubImage(userInfoNode.getString("home_team_icon"));// 球队
							}

							// The rank is the index within this page counted from 1, so the third
							// entry is "3" on every page whatever the offset.
							item.setRank(""+(i+1));// 这里是位置而不是meg_id
							item.setCount("贡献"+node.getString("count")+"金球");
							item.setBackgroud("white");
							rewardList.add(item);
						}
					}
				}
				evt.setData(rewardList);
				// Only an empty page reports no more; any non-empty page reports more, even one
				// shorter than pageSize.
				evt.setHasMore(rewardList.size()==0?false:true);
				evt.setOk(true);
				msg.what = 1;
			} else if (respCode == -6) {
				EventBus.getDefault().post(StatusCodeEvent.conflict());
			} else {
				msg.obj = json.optString("msg", "" + msg.obj);
			}
		} catch (Exception e) {
			Log.e("GetFeedRewardListTask error", e);
		} finally {
			// This runs on every path, so msg.obj always ends up as the PagedEvent and any text
			// set above is replaced; callers tell outcomes apart by msg.what (1 on success) and
			// the event's ok flag.
			msg.obj=evt;
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchRewardList();
	}

	public void setFeedId(String id) {
		feedId=id;
	}

	public void setOffset(int nextOffset) {
		offset=nextOffset;
	}

	public void setPageSize(int pageSize) {
		this.pageSize=pageSize;
	}

	
}

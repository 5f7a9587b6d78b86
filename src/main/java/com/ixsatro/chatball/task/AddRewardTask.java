/*
 * Sends a reward of golden balls to a user, aimed at a room or a feed. On success it writes the
 * server's new golden_ball balance into the current user's in-memory property. The returned
 * Message holds what 1 and the result JSON on success, or what 0 and an error text; status -6 also
 * posts a conflict event.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.managers.AppSecurityManager;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 打赏接口任务
 */
final public class AddRewardTask extends BaseAsyncTask {
	/**
	 * Number of golden balls, sent as product_count. It is 0 if never set.
	 */
	private int productCount;
	private String targetUid;
	/**
	 * 房间id
	 */
	private String roomId;
	/**
	 * 动态id
	 */
	private String feedId;

	public AddRewardTask(Fragment fragment) {
		super(fragment);
		setShowDialog(false);
	}

	public AddRewardTask(FragmentActivity context) {
		super(context);
		setShowDialog(false);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return postReward();
	}

	private Message postReward() {
		Message msg = new Message();
		msg.obj = "打赏失败,请稍后再试";
		try {
			String url = AppConfig.getAddRewardURL();
			HttpRequest request = HttpRequest.post(url);
			request.part("product_type", "golden_ball");
			request.part("product_count", productCount);
			request.part("target_uid", targetUid);
			// target_type_id is 1 when a room id is set and 2 when a feed id is set. With neither
			// set, only the target uid identifies the reward.
			if (!TextUtils.isEmpty(roomId)) {
				request.part("target_type_id", "1");
				request.part("target_id", roomId);
			}
			if (!TextUtils.isEmpty(feedId)) {
				request.part("target_type_id", "2");
				request.part("target_id", feedId);
			}
			Log.d("AddRewardTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("AddRewardTask code:{}", code);
			Log.d("AddRewardTask body:{}", body);
			if (code == 200) {
				JSONObject json = new JSONObject(body);
				int status = json.getInt("code");
				if (status == 10000) {
					JSONObject result = json.getJSONObject("result");
					msg.obj = result;
					// The new balance is read from result.my_property.golden_ball; optInt yields 0
					// when that key is missing.
					AppSecurityManager.getCurrentUser().property.golden_ball=result.optJSONObject("my_property").optInt("golden_ball");
					msg.what = 1;
				} else if (status == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else {
					msg.obj = json.optString("msg", (String) msg.obj);
				}
			} else {
				// Non-200 codes are thrown and end in the catch, which returns the default text
				// with what 0.
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("AddRewardTask error", e);
		}
		return msg;
	}

	public int getProduct_count() {
		return productCount;
	}

	public void setFeed_id(String feed_id) {
		this.feedId = feed_id;
	}

	public void setProduct_count(int product_count) {
		this.productCount = product_count;
	}

	public void setRoom_id(String room_id) {
		this.roomId = room_id;
	}

	public void setTarget_uid(String target_uid) {
		this.targetUid = target_uid;
	}
}

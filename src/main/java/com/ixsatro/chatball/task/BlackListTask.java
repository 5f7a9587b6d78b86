/*
 * Adds a user to the server blacklist or removes one from it. After the server confirms, the same
 * change is made in the local BlackList table and in the IM manager, and a UidChangeEvent is
 * posted. The action defaults to add; callers set it, plus a uid or a UserInfo, before running.
 * The task binds to the top activity of the stack when it is constructed.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.db.DBManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.event.UidChangeEvent;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.model.BlackList;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 黑名单增加/移除接口任务
 */
final public class BlackListTask extends BaseAsyncTask {
	public static final String ACTION_ADD = "add";
	public static final String ACTION_REMOVE = "remove";
	private String action = ACTION_ADD;
	private String uid;
	/**
	 * Only needed for an add, where its name, gender, avatar and team icon fill the local row.
	 */
	private UserInfo userInfo;

	public BlackListTask() {
		super(ActivityStack.getTopActivity());
		setShowDialog(true);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return updateBlackList();
	}

	private Message updateBlackList() {
		Message msg = new Message();
		// Any action other than the add constant is handled as a removal, both in the endpoint
		// chosen and in the local update.
		boolean add = action.equals(ACTION_ADD);
		msg.obj = add ? "拉黑失败,请稍后再试" : "移除黑名单失败,请稍后再试";
		try {
			String url = AppConfig.getApiURL(add ? "userBlack/addBlack"
					: "userBlack/delBlack");
			HttpRequest request = HttpRequest.post(url);
			request.part("black_uid", uid);
			Log.d("BlackListTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("BlackListTask code:{}", code);
			Log.d("BlackListTask body:{}", body);
			if (code == 200) {
				JSONObject json = new JSONObject(body);
				int status = json.getInt("code");
				if (status == 10000) {
					msg.obj = json.getJSONObject("result");
					if (add) {
						BlackList item = new BlackList();
						item.setUid(uid);
						item.setName(userInfo.name);
						item.setSex(userInfo.gender);
						item.setAvatar(userInfo.avatar);
						// Creation time is the local clock at the moment the server confirms, not
						// a value from the server.
						item.setCreateTime(System.currentTimeMillis());
						// A missing home team gives an empty team avatar rather than null.
						item.setTeamAvatar(
								userInfo.home_team_info != null ? userInfo.home_team_info.icon
										: "");
						DBManager.getInstance().getDaoSession()
								.getBlackListDao().insertOrReplace(item);
						IMManager.getInstance().addBlackList(uid);
					} else {
						DBManager.getInstance().getDaoSession()
								.getBlackListDao().deleteByKey(uid);
						IMManager.getInstance().removeFromBlackList(uid);
					}
					// The event carries the add flag and the uid, so listeners can tell additions
					// from removals.
					EventBus.getDefault().post(new UidChangeEvent(add, uid));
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
			Log.e("BlackListTask error", e);
		}
		return msg;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		// This also overwrites uid, so whichever of setUid and setUserInfo is called last decides
		// the uid sent.
		this.uid = userInfo.uid;
	}

}

/*
 * Asks the server whether the user may choose a home team, then acts on the answer in
 * onPostExecute. On success checkHomeTeam parses the whole body into a LoveTeamBean. The result's
 * stat then decides whether to open the chooser, ask for confirmation first, or only show the
 * server's message. On failure the Message text is shown as a toast.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.LoveTeamBean;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 检测是否允许选择主队
 */
public final class TryChooseHomeTeamTask extends BaseAsyncTask {
	public TryChooseHomeTeamTask(Fragment context) {
		super(context);
		setShowDialog(true);
	}

	public TryChooseHomeTeamTask(FragmentActivity context) {
		super(context);
		setShowDialog(true);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return checkHomeTeam();
	}

	private static Message checkHomeTeam() {
		Message msg = new Message();
		msg.obj = "请求失败,请稍后再试";
		try {
			String url = AppConfig.getCheckHomeTeamURL();
			HttpRequest request = HttpRequest.get(url);
			Log.d("TryChooseHomeTeamTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("TryChooseHomeTeamTask code:{}", code);
			Log.d("TryChooseHomeTeamTask body:{}", body);
			if (code == 200) {
				JSONObject json = new JSONObject(body);
				int status = json.getInt("code");
				if (status == 10000) {
					// The full response body is parsed, not just result, and the bean's result
					// field is then read for stat and msg.
					LoveTeamBean loveTeamBean = JSONHelper.parseData(body,
							LoveTeamBean.class);
					msg.obj = loveTeamBean;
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
			Log.e("TryChooseHomeTeamTask error", e);
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Object msg) {
		Message message = (Message) msg;
		super.onPostExecute(message);
		if (message.what == 1) {
			LoveTeamBean loveTeamBean = (LoveTeamBean) message.obj;
			// stat 1 opens the chooser directly. stat 2 shows a confirm dialog with the server
			// message and opens the chooser through ChooseHomeTeamRunnable. Any other value, null
			// included, only shows the message.
			if ("1".equals(loveTeamBean.result.stat)) {
				Router.goComponent("chooseHomeTeam");
			} else if ("2".equals(loveTeamBean.result.stat)) {
				DialogUtils
						.confirm("提示", loveTeamBean.result.msg, "确认修改",
								new ChooseHomeTeamRunnable(this), null, null);
			} else {
				DialogUtils.alert(null, loveTeamBean.result.msg, null, null);
			}
		} else {
			// On status -6 or a network error this shows the default request-failed text.
			Toaster.show(message.obj + "");
		}
	}
}

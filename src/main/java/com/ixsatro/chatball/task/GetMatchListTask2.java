/*
 * Requests the league match list from a fixed path under Common.URL and parses the whole body into
 * an AllianceBean, which it returns in the Message. The fetch takes no input, so fetchMatchList is
 * static and reads no task state. Success sets what to 1, and code -6 posts a conflict event.
 * Other codes put the server's msg text in obj, or the default text when msg is absent.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.galrario.struts.Common;
import com.ixsatro.chatball.bean.AllianceBean;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 获取赛事列表
 */
public final class GetMatchListTask2 extends BaseAsyncTask {

	public GetMatchListTask2(FragmentActivity context) {
		super(context);
	}

	private static Message fetchMatchList() {
		Message msg = new Message();
		msg.obj = "获取数据失败,请稍后再试";
		try {
			HttpRequest req = HttpRequest.get(Common.URL + "LeagueMatches/getMatchList");
			Log.d("GetMatchListTask request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("GetMatchListTask code:{}", code);
			Log.d("GetMatchListTask body:{}", body);
			// A non-200 status or malformed body goes to the catch, so what stays 0 and obj keeps
			// the default failure text.
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			JSONObject json = new JSONObject(body);
			int respCode = json.getInt("code");
			if (respCode == 10000) {
				AllianceBean merchandiseBean = JSONHelper.parseData(body, AllianceBean.class);
				msg.obj = merchandiseBean;
				msg.what = 1;
			} else if (respCode == -6) {
				EventBus.getDefault().post(StatusCodeEvent.conflict());
			} else {
				msg.obj = json.optString("msg", "" + msg.obj);
			}
		} catch (Exception e) {
			Log.e("GetMatchListTask error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchMatchList();
	}

}

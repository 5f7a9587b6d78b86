/*
 * Fetches the team list for a competition through a GET and parses the whole response body into an
 * AllianceTeamBean. Success gives what 1 with the bean in obj. A server code of -6 posts a
 * conflict status event. Any other failure leaves failure text in obj. setCompetition_id must be
 * called before execute, since the constructor sets only the activity.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.galrario.struts.Common;
import com.ixsatro.chatball.bean.AllianceTeamBean;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public final class GetMatchListTask extends BaseAsyncTask {

	private String competitionId;

	public GetMatchListTask(FragmentActivity activity) {
		super(activity);
	}

	private Message fetchTeams() {
		Message msg = new Message();
		msg.obj = "获取数据失败,请稍后再试";
		try {
			HttpRequest request = HttpRequest
					.get(Common.URL+"LeagueMatches/getCompetitionTeamList?competition_id="+competitionId);
			Log.d("GetMatchListTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("GetMatchListTask code:{}", code);
			Log.d("GetMatchListTask body:{}", body);
			if (code == 200) {
				JSONObject jsonObj = new JSONObject(body);
				int messageCode = jsonObj.getInt("code");
				if (messageCode == 10000) {
					// The whole body is parsed, not only result, so the bean maps the full
					// response.
					msg.obj = JSONHelper.parseData(body,
							AllianceTeamBean.class);
					msg.what = 1;
				} else if (messageCode == -6) {
					EventBus.getDefault().post(StatusCodeEvent.conflict());
				} else {
					msg.obj = jsonObj.optString("msg", (String) msg.obj);
				}
			} else {
				// A non-200 status goes to the catch like parse errors, keeping the default text.
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("GetMatchListTask error", e);
		}

		return msg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchTeams();
	}

	public final void setCompetition_id(String competitionId) {
		this.competitionId = competitionId;
	}

}

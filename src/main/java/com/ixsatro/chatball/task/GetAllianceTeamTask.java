/*
 * Fetches the team list of one competition on a background thread and returns the outcome as an
 * Android Message. The message starts as a failure: what is 0 and obj holds an error text. Only an
 * HTTP 200 reply whose JSON code is 10000 turns it into a success, with what 1 and obj holding
 * AllianceTeamBean data parsed by JSONHelper. The competition id is read when doInBackground
 * builds the URL, so setCompetition_id has to run before the task executes.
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

public class GetAllianceTeamTask extends BaseAsyncTask<String, String, Message> {
    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    private String competition_id;

    public GetAllianceTeamTask(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected Message doInBackground(String... params) {

        Message message = new Message();
        // This default text stays in obj when the request throws, when the reply is not 200, or
        // when the JSON code is -6.
        message.obj = "获取数据失败,请稍后再试";
        try {
            HttpRequest request = HttpRequest.get(Common.URL+"LeagueMatches/getCompetitionTeamList?competition_id="+competition_id);
            Log.d("GetMatchListTask request:{}", request);
            final int code = request.code();
            String body = request.body();
            Log.d("GetMatchListTask code:{}",code);
            Log.d("GetMatchListTask body:{}",body);
            if (code == 200) {
                JSONObject jb = new JSONObject(body);
                final int resultCode = jb.getInt("code");
                if (resultCode==10000) {
                    message.obj = JSONHelper.parseData(body,AllianceTeamBean.class);
                    message.what =1;
                }else if(resultCode==-6){
                    // A JSON code of -6 only broadcasts a conflict event to EventBus subscribers,
                    // and the message still reports failure.
                    EventBus.getDefault().post(StatusCodeEvent.conflict());
                }  else{
                    // For any other JSON code, the server's msg replaces the default text, and the
                    // default stays if msg is absent.
                    message.obj=jb.optString("msg",(String) message.obj);
                }
            } else {
                // Throwing here sends a non-200 status to the catch below, which logs it and
                // returns the failure message.
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            Log.e("GetMatchListTask error", e);
        }
        return message;
    }
}

/*
 * Shows the teams for a PerfectInfoActivity3 when a GetMatchListTask finishes, by storing them on
 * the activity and binding a new AllianceTeamAdapter to its list view.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.bean.AllianceTeamBean;
import com.ixsatro.chatball.feed.AllianceTeamAdapter;
import com.ixsatro.chatball.task.GetMatchListTask;

final class AllianceTeamListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private PerfectInfoActivity3 activity;

    

AllianceTeamListener(PerfectInfoActivity3 activity, GetMatchListTask task) {
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            AllianceTeamBean bean = (AllianceTeamBean) message.obj;
            // A successful reply with no team list is ignored, so the previous teams and adapter
            // stay in place instead of an adapter being built around null.
            if (bean.result != null) {
                activity.teams = bean.result;
                activity.teamAdapter = new AllianceTeamAdapter(activity, activity.teams);
                activity.listView.setAdapter(activity.teamAdapter);
            }
        }
    }
}

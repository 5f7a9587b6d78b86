/*
 * Fills the alliance grid of a PerfectInfoActivity2 once a GetMatchListTask2 finishes. A result
 * code of 1 stores the list on the activity, wraps it in an AllianceAdapter and sets that on the
 * grid. Any other code leaves the screen unchanged.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.bean.AllianceBean;
import com.ixsatro.chatball.feed.AllianceAdapter;
import com.ixsatro.chatball.task.GetMatchListTask2;

final class AllianceListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private PerfectInfoActivity2 activity;

    

AllianceListener(PerfectInfoActivity2 activity, GetMatchListTask2 task) {
        // The listener is an inner class of BaseAsyncTask, so this qualified super call binds it
        // to the given task instance.
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            AllianceBean result = (AllianceBean) message.obj;
            activity.alliances = result.result;
            activity.adapter = new AllianceAdapter(activity, activity.alliances);
            activity.gridView.setAdapter(activity.adapter);
        }
    }
}

/*
 * Completes the last profile step after its ModifyUserInfoTask returns. On success it records
 * analytics event 10009, submits the activity's team name and closes the activity with RESULT_OK
 * two seconds later. On failure it shows an alert with the message text, whose button closes the
 * activity with RESULT_CANCELED.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.task.ModifyUserInfoTask;
import com.umeng.analytics.MobclickAgent;

final class PerfectInfoStepThreeListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    /**
     * Read by FinishOkRunnable and FinishCancelRunnable to end this activity.
     */
    final PerfectInfoActivity3 activity;

    

PerfectInfoStepThreeListener(PerfectInfoActivity3 activity, ModifyUserInfoTask task) {
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            MobclickAgent.onEvent(activity, "10009");
            PerfectInfoActivity3.submitTeam(activity, activity.teamName);
            CoreApp.getInstance().runOnUiTread(new FinishOkRunnable(this), 2000L);
        } else {
            DialogUtils.alert("提示", "" + message.obj, "确定", new FinishCancelRunnable(this));
        }
    }
}

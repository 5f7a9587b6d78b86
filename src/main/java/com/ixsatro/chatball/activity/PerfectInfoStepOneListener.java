/*
 * Moves profile completion from step one to step two. When the ModifyUserInfoTask succeeds, it
 * opens PerfectInfoActivity2 for a result with request code 1. A failed save leaves the user on
 * step one with no message from here.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.task.ModifyUserInfoTask;

final class PerfectInfoStepOneListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private PerfectInfoActivity1 activity;

    

PerfectInfoStepOneListener(PerfectInfoActivity1 activity, ModifyUserInfoTask task) {
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            Intent intent = new Intent(activity, PerfectInfoActivity2.class);
            activity.startActivityForResult(intent, 1);
        }
    }
}

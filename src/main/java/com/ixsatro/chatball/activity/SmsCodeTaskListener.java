/*
 * Handles the SMS code send result: on success it records when the code was sent and restarts the
 * resend countdown, otherwise it alerts with the returned text.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.task.SendSmsCodeTask;

 final class SmsCodeTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private FindPasswordActivity activity;

    SmsCodeTaskListener(FindPasswordActivity activity, SendSmsCodeTask task) {
        // Binds this inner listener to the SMS task as its enclosing BaseAsyncTask instance.
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Object result) {
        Message message = (Message) result;
        super.onPostExecute(message);
        if (message.what == 1) {
            // The send time is stored as millisecond text under a key in the global KV store
            // rather than in the activity, before the countdown starts.
            DBManager.getGlobalInstance().updateKV("FindPasswordActivity.smstime", "" + System.currentTimeMillis());
            // restart the resend countdown (seconds)
            this.activity.startCountdown(60L);
            return;
        }
        UIHelper.alert("提示", "" + message.obj, null, null);
    }
}

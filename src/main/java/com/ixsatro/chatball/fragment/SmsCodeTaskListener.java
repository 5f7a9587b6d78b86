/*
 * Handles the SMS code request sent from the registration screen. On success it records the send
 * time and starts the fragment's countdown with 60; otherwise it alerts with the returned message.
 */
package com.ixsatro.chatball.fragment;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.task.SendSmsCodeTask;

final class SmsCodeTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private RegisterClickListener clickListener;

    SmsCodeTaskListener(RegisterClickListener clickListener, SendSmsCodeTask task) {
        // AsyncTaskListener is an inner class bound to its task
        task.super();
        this.clickListener = clickListener;
    }

    public final void onPostExecute(Object obj) {
        Message message = (Message) obj;
        super.onPostExecute(message);
        if (message.what == 1) {
            // The send time is saved as milliseconds in text form under RegisterActivity.smstime
            // in the global key-value store.
            DBManager.getGlobalInstance().updateKV("RegisterActivity.smstime", System.currentTimeMillis() + "");
            this.clickListener.fragment.startCountdown(60);
            return;
        }
        UIHelper.alert("提示", "" + message.obj, null, null);
    }
}

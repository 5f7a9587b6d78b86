/*
 * Reacts to a password reset task finishing: on success it closes the recovery screen and confirms
 * with a toast, otherwise it shows the returned text in an alert.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.task.FindPasswordTask;

 final class ResetPasswordTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private FindPasswordActivity activity;

    ResetPasswordTaskListener(FindPasswordActivity activity, FindPasswordTask task) {
        // Binds this inner listener to the task as its enclosing BaseAsyncTask instance.
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Object result) {
        Message message = (Message) result;
        super.onPostExecute(message);
        // Only what == 1 counts as success.
        if (message.what == 1) {
            this.activity.finish();
            Toaster.ok("密码重置成功");
            return;
        }
        DialogUtils.alert("提示", "" + message.obj, null, null);
    }
}

/*
 * Handles the registration result. On success it closes all open activities and starts
 * PerfectInfoActivity1 from the register fragment; on failure it shows an alert with the returned
 * message.
 */
package com.ixsatro.chatball.fragment;

import android.content.Intent;
import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.ixsatro.chatball.activity.PerfectInfoActivity1;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.task.RegisterTask;

final class RegisterTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private RegisterFragment fragment;

    RegisterTaskListener(RegisterFragment fragment, RegisterTask task) {
        // AsyncTaskListener is an inner class bound to its task
        task.super();
        this.fragment = fragment;
    }

    public final void onPostExecute(Object obj) {
        Message message = (Message) obj;
        super.onPostExecute(message);
        if (message.what == 1) {
            // All open activities are finished before the next screen starts, so that screen is
            // not left on top of the registration flow.
            CoreBaseActivity.finishAll();
            Intent intent = new Intent(CoreApp.getInstance(), PerfectInfoActivity1.class);
            this.fragment.startActivity(intent);
            return;
        }
        // If message.obj is null, the string concatenation makes the alert show the text null.
        DialogUtils.alert("提示", "" + message.obj, null, null);
    }
}

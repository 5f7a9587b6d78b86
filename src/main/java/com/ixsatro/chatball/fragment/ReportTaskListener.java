/*
 * Closes the user profile dialog once the complaint task reports success; a failure gets nothing
 * beyond the base listener's handling.
 */
package com.ixsatro.chatball.fragment;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.task.ComplaintTask;

final class ReportTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private ReportContentRunnable runnable;

    ReportTaskListener(ReportContentRunnable runnable, ComplaintTask task) {
        // AsyncTaskListener is an inner class bound to its task
        task.super();
        this.runnable = runnable;
    }

    public final void onPostExecute(Object obj) {
        Message message = (Message) obj;
        super.onPostExecute(message);
        // The dialog is reached through the runnable that started the task and then that
        // runnable's click listener.
        if (message.what == 1) {
            this.runnable.listener.dialog.dismiss();
        }
    }
}

/*
 * Receives the result of a blacklist-add task started from the user profile dialog. On success it
 * closes the dialog, shows a toast and refreshes the blacklist label; otherwise it shows the
 * returned error text.
 */
package com.ixsatro.chatball.fragment;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.task.BlackListTask;

final class BlacklistTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private UserProfileClickListener listener;

    BlacklistTaskListener(UserProfileClickListener listener, BlackListTask blackListTask) {
        // AsyncTaskListener is an inner class bound to its task
        blackListTask.super();
        this.listener = listener;
    }

    public final void onPostExecute(Object obj) {
        Message message = (Message) obj;
        // The base listener's handling runs before the outcome is inspected.
        super.onPostExecute(message);
        // A what of 1 marks success; otherwise message.obj carries the error text.
        if (message.what == 1) {
            this.listener.dialog.dismiss();
            Toaster.ok("已拉黑");
            this.listener.dialog.refreshBlacklistLabel(this.listener.userInfo);
            return;
        }
        Toaster.error("" + message.obj);
    }
}

/*
 * Continues a Weibo share once GetVideoShareInfoTask finishes. A message with what 1 carries a
 * ShareInfo that goes to SNSManager.doShare2Weibo; any other what shows msg.obj as a toast.
 * task.super() binds this inner-class listener to the given task, and the parent's onPostExecute
 * runs before the branch.
 */
package com.ixsatro.chatball.managers;

import android.os.Message;

import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.model.ShareInfo;
import com.ixsatro.chatball.task.GetVideoShareInfoTask;

final class Share2WeiboTaskListener extends GetVideoShareInfoTask.AsyncTaskListener {
    private final SNSManager snsManager;

    Share2WeiboTaskListener(SNSManager snsManager, GetVideoShareInfoTask task) {
        task.super();
        this.snsManager = snsManager;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        if (msg.what == 1) {
            snsManager.doShare2Weibo((ShareInfo) msg.obj);
        } else {
            Toaster.show(msg.obj + "");
        }
    }

}

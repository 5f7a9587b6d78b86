package com.ixsatro.chatball.managers;

import android.os.Message;

import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.model.ShareInfo;
import com.ixsatro.chatball.task.GetVideoShareInfoTask;

/**
 * A what of 1 hands the fetched ShareInfo and openOnSuccess (the timeline flag) to the WeChat
 * share; any other value shows msg.obj as a toast.
 */
final class WeiboShareTaskListener extends GetVideoShareInfoTask.AsyncTaskListener {
    private final SNSManager snsManager;
    private final boolean openOnSuccess;

    WeiboShareTaskListener(SNSManager snsManager, GetVideoShareInfoTask task, boolean openOnSuccess) {
        task.super();
        this.snsManager = snsManager;
        this.openOnSuccess = openOnSuccess;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        if (msg.what == 1) {
            snsManager.shareToWeixin((ShareInfo) msg.obj, openOnSuccess);
        } else {
            // Concatenating with "" turns a null obj into the text "null" instead of throwing.
            Toaster.show(msg.obj + "");
        }
    }
}

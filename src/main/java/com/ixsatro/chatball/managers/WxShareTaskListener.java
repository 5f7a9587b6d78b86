package com.ixsatro.chatball.managers;

import android.os.Message;

import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.model.ShareInfo;
import com.ixsatro.chatball.task.GetVideoShareInfoTask;

/**
 * A what of 1 hands the fetched ShareInfo to the Qzone share; any other value shows msg.obj as a
 * toast.
 */
final class WxShareTaskListener extends GetVideoShareInfoTask.AsyncTaskListener {
    private final SNSManager snsManager;

    WxShareTaskListener(SNSManager snsManager, GetVideoShareInfoTask task) {
        task.super();
        this.snsManager = snsManager;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        if (msg.what == 1) {
            snsManager.shareToQzone2((ShareInfo) msg.obj);
        } else {
            Toaster.show(msg.obj + "");
        }
    }
}

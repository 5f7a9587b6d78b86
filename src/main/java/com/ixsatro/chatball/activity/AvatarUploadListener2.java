/*
 * Completion listener for the avatar upload. After the base handling runs, a result message whose
 * what is 1 makes the profile screen redisplay the current user, and any other result leaves the
 * screen as it was.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.SetUserAvatarTask;

final class AvatarUploadListener2 extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private AvatarPhotoCallback2 photoCallback;

    AvatarUploadListener2(final AvatarPhotoCallback2 photoCallback2, final SetUserAvatarTask task) {
        // The qualified superclass construction binds this inner-class listener to the given task
        // instance.
        task.super();
        this.photoCallback = photoCallback2;
    }

    @Override
    public final void onPostExecute(final Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            photoCallback.activity.showUserInfo(AppSecurityManager.getCurrentUser());
        }
    }
}

/*
 * Receives the photo picked through PhotoHelper and uploads it as the user's avatar with a
 * SetUserAvatarTask, whose listener redraws the profile on success; a picking error is shown as a
 * toast of its message.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.task.SetUserAvatarTask;

import java.io.File;

final class AvatarPhotoCallback2 implements PhotoHelper.CallBack {
    /**
     * Package-visible so AvatarUploadListener2 can reach the activity through this callback.
     */
    final UserPersonalActivity activity;

    AvatarPhotoCallback2(final UserPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(final File file) {
        final SetUserAvatarTask avatarTask = new SetUserAvatarTask(activity);
        avatarTask.setAvatarFile(file);
        avatarTask.setListener(new AvatarUploadListener2(this, avatarTask)).doTask(new String[0]);
    }

    @Override
    public final void error(final Exception e) {
        Toaster.show(e.getMessage());
    }
}

/*
 * Receives the result of a PhotoHelper pick and starts a SetUserAvatarTask that uploads the chosen
 * file for the owning activity. An AvatarUploadListener shows the image once the upload reports
 * success. A pick error is shown as an error toast with the exception message.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.task.SetUserAvatarTask;

import java.io.File;

final class AvatarPhotoCallback implements PhotoHelper.CallBack {

    /**
     * Package-visible so AvatarUploadListener can reach the activity's avatar view through this
     * callback.
     */
    final PerfectInfoActivity1 activity;

    AvatarPhotoCallback(PerfectInfoActivity1 perfectInfoActivity1) {
        activity = perfectInfoActivity1;
    }


    @Override
    public final void done(final File file) {
        final SetUserAvatarTask setUserAvatarTask = new SetUserAvatarTask(activity);
        setUserAvatarTask.setAvatarFile(file);
        setUserAvatarTask.setListener(new AvatarUploadListener(this, setUserAvatarTask, file)).doTask();

    }

    @Override
    public final void error(Exception e) {
        Toaster.error(e.getMessage());
    }


}

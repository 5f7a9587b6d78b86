/*
 * Listens for the end of an avatar upload task. When the result Message has what equal to 1, it
 * decodes the uploaded file with PhotoHelper and shows it in the activity's avatar view; any other
 * result leaves the view unchanged.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.ixsatro.chatball.task.SetUserAvatarTask;

import java.io.File;

final class AvatarUploadListener extends BaseAsyncTask.AsyncTaskListener {

    private AvatarPhotoCallback callback;

    AvatarUploadListener(AvatarPhotoCallback callback, SetUserAvatarTask baseAsyncTask, File file) {
        // Qualified superclass call: AsyncTaskListener is an inner class of BaseAsyncTask, so each
        // listener must be bound to the task instance it listens to.
        baseAsyncTask.super();
        this.callback = callback;
        this.file = file;
    }

    private File file;

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);

        Message message = (Message) result;
        if(message.what == 1 ){
            callback.activity.avatarView.setImageBitmap(PhotoHelper.getBitmap(file));
        }
    }
}

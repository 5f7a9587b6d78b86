/*
 * Handles the result of a comment send: success closes the comment screen, and any other result
 * shows the returned text.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.task.FeedCommentTask;

 final class CommentSendTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private CommentSendClickListener owner;

    CommentSendTaskListener(CommentSendClickListener owner, FeedCommentTask task) {
        // AsyncTaskListener is an inner class of BaseAsyncTask, so it must be bound to this task
        // instance as its enclosing object.
        task.super();
        this.owner = owner;
    }

    @Override
    public final void onPostExecute(Object result) {
        Message message = (Message) result;
        super.onPostExecute(message);
        // Only what == 1 counts as success; otherwise obj is string-concatenated, so a null obj
        // shows as "null".
        if (message.what == 1) {
            this.owner.activity.finish();
            return;
        }
        Toaster.error("" + message.obj);
    }
}

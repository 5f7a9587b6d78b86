/*
 * Finishes sending a playback comment after an AddCommentTask returns. It clears the input and
 * hides the keyboard. On success it shows the sent text as danmaku, and otherwise it toasts the
 * error text carried in the message.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;
import android.widget.EditText;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.task.AddCommentTask;

final class CommentSendListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private PlaybackActivity activity;
    private EditText commentInput;
    private String commentText;

    

CommentSendListener(PlaybackActivity activity, AddCommentTask task, EditText text, String commentText) {
        task.super();
        this.activity = activity;
        this.commentInput = text;
        this.commentText = commentText;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        // The input is cleared on both outcomes, so a failed comment's text is not kept in the
        // field; commentText holds the copy that is shown on success.
        this.commentInput.setText("");
        UIHelper.hideInputMethod(this.commentInput);
        if (message.what == 1) {
            this.activity.showDanmaku(this.commentText);
        } else {
            Toaster.error(message.obj + "");
        }
    }
}

/*
 * Handles the result of posting a comment. On success it clears the input, drops the reply target
 * stored in its tag, restores the default hint and hides the input area through setInputVisible.
 * One second later it runs AppendCommentRunnable to show the new comment. On failure it shows the
 * error instead.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;
import android.widget.EditText;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.AddCommentTask;

final class CommentPostTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    @Override
    public final void onPostExecute(Object o) {

        Message message = (Message) o;
        super.onPostExecute(message);
        // The keyboard is hidden whether the post succeeded or failed.
        UIHelper.hideInputMethod(this.input);
        if (message.what == 1) {
            this.input.setText("");
            this.input.setTag(null);
            this.input.setHint(R.string.hint_reply);
            LiveForecastActivity.setInputVisible(this.activity, false);
            CoreApp.getInstance().runOnUiTread(new AppendCommentRunnable(this, message), 1000L);
            return;
        }

        Toaster.error(message.obj + "");
    }

    CommentPostTaskListener(LiveForecastActivity activity, AddCommentTask task, EditText input) {
        task.super();
        this.activity = activity;
        this.input = input;
    }

    /**
     * Package-visible so that AppendCommentRunnable and ReenableLoadRunnable can reach the
     * activity through this listener.
     */
    final LiveForecastActivity activity;
    private EditText input;
}

/*
 * Handles the result of a comment-list fetch. An empty activity offset marks a first page, which
 * replaces the adapter data; any other offset means the page is appended. After each non-empty
 * page, the offset becomes the id of the last comment, so the next fetch continues after it. An
 * empty follow-up page turns off further loading through setInputVisible.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;
import android.text.TextUtils;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.task.GetCommentTask;

import java.util.List;

final class CommentListTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    @Override
    public final void onPostExecute(Object o) {
        Message message = (Message) o;
        super.onPostExecute(message);
        // Cleared before the result is checked, so a failed fetch does not leave the scroll
        // listener blocked.
        this.activity.loading = false;
        this.activity.aq.id(R.id.load_hint).gone();
        if (message.what == 1) {
            List comments = (List) message.obj;
            if (TextUtils.isEmpty(this.activity.offset)) {
                this.activity.commentAdapter.setData(comments);
                if (comments.size() == 0) {
                    Toaster.show("还没有评论,快来评论几句吧");
                } else {
                    this.activity.offset = ((CommentViewModel) comments.get(comments.size() - 1)).getId();
                }
            } else {
                this.activity.commentAdapter.append(comments);
                if (comments.size() == 0) {
                    Toaster.show("没有更多数据了");
                    LiveForecastActivity.setInputVisible(this.activity, false);
                } else {
                    this.activity.offset = ((CommentViewModel) comments.get(comments.size() - 1)).getId();
                }
            }
        } else {
            // On failure, the message object is shown as an error toast.
            Toaster.error(message.obj + "");
            return;
        }
    }

    CommentListTaskListener(LiveForecastActivity activity, GetCommentTask which) {
        which.super();
        this.activity = activity;
    }

    private LiveForecastActivity activity;
}

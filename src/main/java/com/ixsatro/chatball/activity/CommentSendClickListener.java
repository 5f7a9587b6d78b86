/*
 * Validates the typed comment on a send click, then builds a FeedCommentTask and runs it with a
 * CommentSendTaskListener that handles the result.
 */
package com.ixsatro.chatball.activity;

import android.text.TextUtils;
import android.view.View;

import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.FeedCommentTask;

final class CommentSendClickListener implements View.OnClickListener {
    /**
     * Package-private so CommentSendTaskListener can reach the activity through its owner and
     * finish it.
     */
    final CommentFeedActivity activity;
    private String commentId;

    CommentSendClickListener(CommentFeedActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(View view) {
        String content = this.activity.aq.id(R.id.edit_comment_content).getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toaster.show("评论不能为空");
            return;
        }
        // Length is counted in UTF-16 chars, so 1000 passes and 1001 is rejected before any
        // request is made.
        if (content.length() > 1000) {
            Toaster.show("评论最多1000字");
            return;
        }
        FeedCommentTask task = new FeedCommentTask();
        task.setId(this.commentId);
        task.setContent(content);
        task.setReplyId(this.activity.getParam("replyId", ""));
        // No extra arguments go to doTask; the id, content and reply id all travel through the
        // setters above.
        task.setListener(new CommentSendTaskListener(this, task)).doTask(new String[0]);
    }
}

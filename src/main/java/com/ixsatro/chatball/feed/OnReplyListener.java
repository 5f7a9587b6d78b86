/*
 * Receives the comment whose reply button was tapped in CommentAdapter.
 */
package com.ixsatro.chatball.feed;

import com.ixsatro.chatball.model.CommentViewModel;

public interface OnReplyListener {
    void onReply(CommentViewModel commentViewModel);
}

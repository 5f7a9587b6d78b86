/*
 * Dispatches taps on a comment row by the id of the tapped view, with one instance shared by the
 * avatar, user area and reply button of each row. The reply button hands the tagged
 * CommentViewModel to the adapter's reply listener, the avatar hides the keyboard and opens the
 * commenter's profile dialog, and any other view only hides the keyboard.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.UserProfileDialogFragment;
import com.ixsatro.chatball.model.CommentViewModel;

final class CommentClickListener implements View.OnClickListener {
    private CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_reply_song) {
            if (this.adapter.replyListener != null) {
                this.adapter.replyListener.onReply((CommentViewModel) v.getTag());
            }
        } else if (R.id.comment_img == v.getId()) {
            UIHelper.hideInputMethod();
            // The tag is the CommentViewModel set on the avatar in CommentAdapter.getView, and its
            // uid selects the profile to show.
            UserProfileDialogFragment.showDialog(((CommentViewModel) v.getTag()).getUid());
        } else {
            // Reached for the user area, so tapping the comment body closes the soft keyboard.
            UIHelper.hideInputMethod();
        }
    }
}

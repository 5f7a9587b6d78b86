/*
 * Routes clicks on the playback screen by view id. The comment button swaps itself for the input
 * bar and opens the keyboard, the screen button shows a user card, and the menu shares the
 * collection. The send button passes the typed text to sendComment.
 */
package com.ixsatro.chatball.activity;

import android.view.View;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.fragment.ShareDialogFragment;

final class PlaybackClickListener implements View.OnClickListener {
    private PlaybackActivity activity; private EditText text;

    

PlaybackClickListener(PlaybackActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.comment) {
            // Made invisible rather than gone; PlaybackSizeChangeListener shows it again once the
            // keyboard has closed.
            activity.aq.id(R.id.comment).invisible();
            UIHelper.showInputMethod(activity.aq.id(R.id.input_bar).visible().getView());
        } else if (view.getId() == R.id.btn_chat_msg_screen) {
            activity.showUserCard(view);
        } else if (view.getId() == R.id.chat_menu) {
            ShareDialogFragment.shareVideo(activity.collectionId);
        } else if (view.getId() == R.id.btn_chat_msg_input) {
            String commentText = text.getText().toString();
            activity.sendComment(text, commentText);
        }
    }
}

/*
 * Opens a user's profile dialog when a chat row is tapped, using the uid that LiveChatAdapter
 * stores as the view's tag. Taps on hidden views or views with no uid are ignored.
 */
package com.ixsatro.chatball.feed;

import android.text.TextUtils;
import android.view.View;

import com.ixsatro.chatball.fragment.UserProfileDialogFragment;

final class UserTagClickListener implements View.OnClickListener {
    UserTagClickListener(ChatMessageHolder holder, LiveChatAdapter adapter) {
    }

    @Override
    public final void onClick(View view) {
        String uid = (String) view.getTag();
        if (view.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(uid)) {
            UserProfileDialogFragment.showDialog(uid);
        }
    }
}

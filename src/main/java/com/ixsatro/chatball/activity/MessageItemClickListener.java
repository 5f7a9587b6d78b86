/*
 * On a tap on a message, copies that message's id, comment_id, username and comment_type into the
 * activity's fields and opens the action dialog; MessageActionClickListener then acts on those
 * fields.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.ixsatro.chatball.listener.OnItemClickListener;

final class MessageItemClickListener implements OnItemClickListener {


    private MineMessageActivity activity;

    MessageItemClickListener(MineMessageActivity mineMessageActivity) {
        activity = mineMessageActivity;
    }

    @Override
    public final void OnItemClick(View view, int position) {
        activity.contentType = activity.messages.get(position).getX("id");
        activity.targetId = activity.messages.get(position).getX("comment_id");
        activity.sourceId = activity.messages.get(position).getX("username");
        activity.messageTag = activity.messages.get(position).getX("comment_type");
        // comment_type is reduced to a flag for the detail route: "reward" becomes "1" and any
        // other value becomes "0".
        if (activity.messageTag.equals("reward")) {
            activity.messageTag = "1";
        } else {
            activity.messageTag = "0";
        }
        activity.showMessageDialog();
    }
}

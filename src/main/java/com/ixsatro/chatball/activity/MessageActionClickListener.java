/*
 * Handles the buttons of the message action dialog and the reload view of the message list. Each
 * dialog button dismisses the dialog first. Comment and check then route to app-scheme URIs built
 * from the fields MessageItemClickListener stored for the tapped message, and reload restarts the
 * history load from an empty minTime.
 */
package com.ixsatro.chatball.activity;

import android.text.TextUtils;
import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.MessageManager;

/**
 * 操作类型点击
 */
final class MessageActionClickListener implements View.OnClickListener {

    private MineMessageActivity activity;

    MessageActionClickListener(MineMessageActivity mineMessageActivity) {
        this.activity = mineMessageActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_text:
                activity.dialog.dismiss();
                // id carries contentType (the message's id field), replyId its comment_id and
                // repalyname its username, as stored by MessageItemClickListener.
                Router.go(WebHelper.appendParameter("ixsatro://commentFeed",
                        "id", activity.contentType, "replyId", activity.targetId, "repalyname",
                        activity.sourceId));
                break;
            case R.id.check_text:
                activity.dialog.dismiss();
                // No detail page is opened when the message had no id, though the dialog has
                // already been dismissed.
                if (!TextUtils.isEmpty(activity.contentType)) {
                    Router.go(WebHelper.appendParameter("ixsatro://feedDetail", "id", activity.contentType, "type", "message", "index", activity.messageTag));

                }

                break;
            case R.id.cancel_text:
                activity.dialog.dismiss();
                break;
            case R.id.message_reload:
                // Clearing minTime before the request makes the history load start over instead of
                // continuing from the stored value.
                activity.minTime = "";
                MessageManager.getInstance().tryGetHistoryMessageList(activity.minTime);
                break;
            default:
                break;
        }
    }
}

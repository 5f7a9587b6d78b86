/*
 * Applies the result of a subscribe or unsubscribe request to the anchor screen. The checkbox is
 * disabled while the task runs and enabled again on completion. On success (what is 1) the
 * anchor's follow flag is set from the task's requested state, and the checkbox label and check
 * mark follow it. The fan count is also refreshed from the response. On failure the checkbox
 * returns to the stored state and the message object is shown as an error.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;
import android.widget.CheckBox;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.SubscribeTask;
import com.ixsatro.chatball.widgets.VideoController;

import org.json.JSONObject;

final class FollowTaskListener4 extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private FollowClickListener4 parent;
    private CheckBox checkBox;
    private SubscribeTask task;

    FollowTaskListener4(final FollowClickListener4 parent, final SubscribeTask task, final CheckBox checkBox, final SubscribeTask task2) {
        task.super();
        this.parent = parent;
        this.checkBox = checkBox;
        this.task = task2;
    }

    @Override
    public final void onPostExecute(final Message message) {
        super.onPostExecute(message);
        checkBox.setEnabled(true);
        if (message.what == 1) {
            parent.activity.anchor.is_follow = (task.isSubscribe() ? 1 : 0);
            if (parent.activity.anchor.is_follow == 1) {
                checkBox.setText("已订阅");
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
                checkBox.setText("订阅");
            }
            // On success the message object is cast to JSONObject, and any other type would throw
            // here.
            final JSONObject jsonObject = (JSONObject)message.obj;
            final AnchorActivity activity = parent.activity;
            // The old count is kept when the response has no follower key; for example, follower
            // 123456 replaces it, and the header shows it after formatting by VideoController.
            activity.anchor.fans_count = jsonObject.optInt("follower", activity.anchor.fans_count);
            parent.activity.headerQuery.id(R.id.follow_count_text).text(VideoController.format10WanReadableCounter(parent.activity.anchor.fans_count) + "订阅");
        }
        else {
            // Undoes the tap's visual change, since the request failed.
            checkBox.setChecked(parent.activity.anchor.is_follow == 1);
            Toaster.error("" + message.obj);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        checkBox.setEnabled(false);
    }
}

/*
 * Listens to a follow SubscribeTask and keeps the checkbox disabled while the task runs. On
 * success, the anchor JSON's is_follow is set from the task's requested state, and the checkbox
 * text and checked state are updated to match, so later taps toggle from the new value. A failure
 * shows an error toast.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.SubscribeTask;

import org.json.JSONException;

final class FollowTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    @Override
    public final void onPostExecute(Object o) {

        Message message = (Message) o;
        super.onPostExecute(message);
        // Re-enabled before the result is checked, so the box is usable again after both success
        // and failure.
        this.outer.activity.query.id(R.id.check_follow).enabled(true);
        try {
            if (message.what == 1) {
                this.outer.anchor.put("is_follow", this.task.isSubscribe() ? 1 : 0);
                boolean followed = this.outer.anchor.optInt("is_follow") == 1;
                this.outer.activity.query.id(R.id.check_follow).text(followed ? "已订阅" : "订阅").checked(followed);
            } else {

                Toaster.error(message.obj + "");
                return;
            }
        } catch (JSONException e) {
            Log.e("PlaybackActivity.onPostExecute error", e);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.outer.activity.query.id(R.id.check_follow).enabled(false);
    }

    /**
     * which is the outer task instance that the inner listener class is bound to; task is read
     * later for isSubscribe.
     */
    FollowTaskListener(FollowClickListener outer, SubscribeTask which, SubscribeTask task) {
        which.super();
        this.outer = outer;
        this.task = task;
    }

    private FollowClickListener outer;
    private SubscribeTask task;
}

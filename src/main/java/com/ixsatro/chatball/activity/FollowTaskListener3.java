/*
 * Drives the follow button while a SubscribeTask runs. onPreExecute disables the share-id button
 * and shows a pending label. onPostExecute re-enables it on every outcome. On success it records
 * the new follow state in the shared info object, restyles the button and refreshes the fan count;
 * on failure it toasts the message text.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.SubscribeTask;
import com.ixsatro.chatball.widgets.VideoController;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowTaskListener3 extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private FollowClickListener3 clickListener;
    private SubscribeTask task;

    

FollowTaskListener3(FollowClickListener3 clickListener, SubscribeTask task, SubscribeTask task2) {
        // The first task is the outer instance this inner listener binds to; the second is kept to
        // read which action was requested.
        task.super();
        this.clickListener = clickListener;
        this.task = task2;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        this.clickListener.activity.query.id(R.id.share).enabled(true);
        try {
            if (message.what == 1) {
                // The new state comes from the requested action, not from the reply, so it flips
                // the way the click asked.
                this.clickListener.info.put("is_follow", this.task.isSubscribe() ? 1 : 0);
                boolean isFollowed = this.clickListener.info.optInt("is_follow") == 1;
                this.clickListener.activity.query.id(R.id.share).text(isFollowed ? "已订阅" : "订阅").background(isFollowed ? R.drawable.anchor_btn_followed : R.drawable.anchor_btn_normal);
                JSONObject resultObject = (JSONObject) message.obj;
                // Uses the reply's follower count when present and otherwise keeps the old value;
                // a reply without follower leaves a fans_count of 120 at 120.
                this.clickListener.info.put("fans_count", resultObject.optInt("follower", this.clickListener.info.optInt("fans_count")));
                this.clickListener.activity.query.id(R.id.fans).text(VideoController.format10WanReadableCounter(this.clickListener.info.optInt("fans_count")));
            } else {
                Toaster.error(message.obj + "");
            }
        } catch (JSONException e) {
            Log.e("PlaybackActivity.onPostExecute error", e);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.clickListener.activity.query.id(R.id.share).text(this.task.isSubscribe() ? "正在订阅..." : "正在取消订阅...").enabled(false);
    }
}

/*
 * Updates the anchor card around a follow or unfollow request. Before the request, it disables the
 * follow button and shows a progress label. Afterwards it re-enables the button. On success (what
 * equal to 1), it stores the new follow state, restyles the button, takes the follower count from
 * the reply and, after a subscribe, may send a chat message. Any other result shows message.obj as
 * an error toast.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.task.SubscribeTask;
import com.ixsatro.chatball.widgets.VideoController;

import org.json.JSONObject;

final class FollowTaskListener2 extends BaseAsyncTask.AsyncTaskListener {

    private FollowClickListener2 clickListener;
    private SubscribeTask task;

    FollowTaskListener2(FollowClickListener2 clickListener, SubscribeTask baseAsyncTask, SubscribeTask task) {
        baseAsyncTask.super();
        this.clickListener = clickListener;
        this.task = task;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        Message message = (Message) result;

        // Re-enabled before the result check so the button is usable again after a failure as
        // well.
        clickListener.liveActivity.popupQuery.id(R.id.follow_btn).enabled(true);

        if (message.what != 1) {
            Toaster.error(message.obj + "");
            return;
        }

        // Set from the requested action rather than from the reply, so the next tap in
        // FollowClickListener2 requests the opposite action.
        clickListener.liveActivity.anchorInfo.user_info.is_follow = task.isSubscribe() ? 1 : 0;
        boolean isfollow = clickListener.liveActivity.anchorInfo.user_info.is_follow == 1;
        clickListener.liveActivity.popupQuery.id(R.id.follow_btn)
                .text(isfollow?"已订阅":"订阅")
                .background(isfollow?R.drawable.gradient_blue_btn_1:R.drawable.gradient_blue_btn_2);

        // On success message.obj is read as a JSONObject, whereas on failure it was only printed
        // as text.
        JSONObject obj = (JSONObject) message.obj;

        // optInt falls back to the current count when the reply has no follower field, so the
        // shown number stays unchanged in that case.
        clickListener.liveActivity.anchorInfo.user_info.fans_count = obj.optInt("follower",clickListener.liveActivity.anchorInfo.user_info.fans_count);
        clickListener.liveActivity.popupQuery.id(R.id.anchor_follow_num).text(VideoController.format10WanReadableCounter(clickListener.liveActivity.anchorInfo.user_info.fans_count));
        // The attend message is sent only after a subscribe, and only when the anchor's status is
        // not "2".
        if(task.isSubscribe() && !clickListener.liveActivity.anchorInfo.status.equals("2")){
            IMManager.getInstance().sendAttendAnchorMessage("");
        }

    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        clickListener.liveActivity.popupQuery.id(R.id.follow_btn).text(task.isSubscribe() ? "正在订阅..." : "正在取消订阅...").enabled(false);
    }
}

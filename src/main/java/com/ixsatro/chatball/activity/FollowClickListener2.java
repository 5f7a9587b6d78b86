/*
 * On a tap of the anchor card's follow button, it logs an analytics event and starts a
 * SubscribeTask that toggles the follow state. The task subscribes when is_follow is not 1 and
 * unsubscribes when it is, and FollowTaskListener2 updates the card when it finishes.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.task.SubscribeTask;
import com.umeng.analytics.MobclickAgent;

final class  FollowClickListener2 implements View.OnClickListener {

    final LiveRoomActivity liveActivity;

    FollowClickListener2(LiveRoomActivity liveVideoActivity) {
        this.liveActivity = liveVideoActivity;
    }


    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(CoreApp.getInstance(),"60007");
        SubscribeTask task = new SubscribeTask(liveActivity);
        task.setSubscribe(liveActivity.anchorInfo.user_info.is_follow != 1);
        task.setAnchorUID(liveActivity.anchorInfo.user_info.uid);
        // The task is passed twice: once as the outer instance for the listener's inner-class
        // constructor, and once to read isSubscribe later.
        task.setListener(new FollowTaskListener2(this, task, task)).doTask();
    }
}

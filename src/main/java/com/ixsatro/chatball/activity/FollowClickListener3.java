/*
 * Handles the follow button on the playback screen. A user who is not certificated is routed to
 * login, with the intent's url extra passed as next. Otherwise a SubscribeTask toggles the follow
 * state of the anchor described by info.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.SubscribeTask;

import org.json.JSONObject;

final class FollowClickListener3 implements View.OnClickListener {
    final PlaybackActivity activity;
    final JSONObject info;

    FollowClickListener3(PlaybackActivity activity, JSONObject info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if (!AppSecurityManager.isCertificated()) {
            Router.go("ixsatro://login", "next", activity.getIntent().getStringExtra("url"));
        } else {
            SubscribeTask task = new SubscribeTask(activity);
            // Subscribes when is_follow is anything but 1, including missing, and unsubscribes
            // when it is 1.
            task.setSubscribe(!(this.info.optInt("is_follow") == 1));
            task.setAnchorUID(this.info.optString("uid"));
            task.setListener(new FollowTaskListener3(this, task, task)).doTask();
        }
    }
}

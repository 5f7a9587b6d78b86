/*
 * Handles taps on the follow checkbox, first forcing the box back to the stored is_follow state.
 * Users who are not certificated are routed to login, with the intent's "url" extra as the next
 * target. Everyone else starts a SubscribeTask asking for the opposite state, and
 * FollowTaskListener applies the result.
 */
package com.ixsatro.chatball.activity;

import android.view.View;
import android.widget.CheckBox;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.SubscribeTask;

import org.json.JSONObject;

final class FollowClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ((CheckBox) view).setChecked(this.anchor.optInt("is_follow") == 1);
        if (!AppSecurityManager.isCertificated()) {
            Router.go("ixsatro://login", new String[]{"next", this.activity.getIntent().getStringExtra("url")});
        } else {
            SubscribeTask subscribeTask = new SubscribeTask(this.activity);
            boolean follow;
            // An is_follow of 1 means followed, so 1 requests an unsubscribe and any other value
            // requests a subscribe.
            if (this.anchor.optInt("is_follow") == 1) {
                follow = false;
            } else {
                follow = true;
            }
            subscribeTask.setSubscribe(follow);
            subscribeTask.setAnchorUID(this.anchor.optString("uid"));
            subscribeTask.setListener(new FollowTaskListener(this, subscribeTask, subscribeTask)).doTask(new String[0]);
        }
    }

    FollowClickListener(LiveForecastActivity activity, JSONObject anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    final LiveForecastActivity activity;
    final JSONObject anchor;
}

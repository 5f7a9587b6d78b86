/*
 * Toggles the subscription to the shown anchor when its follow checkbox is tapped. A user who is
 * not signed in is sent to the login route, with the current page's url as the next target.
 * Otherwise a SubscribeTask asks for the opposite of the stored follow state, and
 * FollowTaskListener4 applies the outcome.
 */
package com.ixsatro.chatball.activity;

import android.view.View;
import android.widget.CheckBox;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.SubscribeTask;

final class FollowClickListener4 implements View.OnClickListener {
    final AnchorActivity activity;

    FollowClickListener4(final AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.follow_btn) {
            final CheckBox checkBox = (CheckBox)view;
            // The tap has already flipped the checkbox, so it is set back to the stored follow
            // state until the server answers.
            checkBox.setChecked(activity.anchor.is_follow == 1);
            if (!AppSecurityManager.isCertificated()) {
                Router.go("ixsatro://login", "next", activity.getIntent().getStringExtra("url"));
            }
            else {
                final SubscribeTask subscribeTask = new SubscribeTask(activity);
                // Asks to subscribe when is_follow is not 1 and to unsubscribe when it is 1; for
                // example, is_follow 0 sends true.
                subscribeTask.setSubscribe(((activity.anchor.is_follow != 1) ? 1 : 0) != 0);
                subscribeTask.setAnchorUID(activity.anchor.uid);
                subscribeTask.setListener(new FollowTaskListener4(this, subscribeTask, checkBox, subscribeTask)).doTask(new String[0]);
            }
        }
    }
}

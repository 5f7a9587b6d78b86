/*
 * Drives the start of one award banner in a live room. When the fade-in starts, it marks an award
 * as showing, takes the next queued award and fills in the banner's name and icon. When the
 * fade-in ends, it schedules AwardFadeOutRunnable one second later, which reaches the activity
 * through the liveActivity field.
 */
package com.ixsatro.chatball.activity;

import android.view.animation.Animation;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;

import org.json.JSONObject;

final class AwardAnimationListener implements Animation.AnimationListener {

    final LiveRoomActivity liveActivity;

    AwardAnimationListener(LiveRoomActivity liveVideoActivity) {
        this.liveActivity = liveVideoActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        liveActivity.awardShowing = true;
        // poll removes the head of the queue; on an empty queue it returns null and the banner
        // views are not updated.
        JSONObject data = liveActivity.awardQueue.poll();
        if(data!=null){
            liveActivity.aq.id(R.id.msg_layout).visible();
            liveActivity.aq.id(R.id.msg_text).text(data.optString("name"));
            liveActivity.aq.id(R.id.msg_icon).image(data.optString("url"), true, true, liveActivity.awardAvatarSize, R.drawable.headimg_live_guest);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        CoreApp.getInstance().runOnUiTread(new AwardFadeOutRunnable(this), 1000);
    }
}

/*
 * Finishes one award cycle when the fade-out ends: it clears the showing flag, hides the banner
 * and calls tryShowAward with null, which queues nothing but starts the next waiting award if
 * there is one.
 */
package com.ixsatro.chatball.activity;

import android.view.animation.Animation;

import com.ixsatro.chatball.R;

final class AwardFadeOutListener implements Animation.AnimationListener {

    private AwardFadeOutRunnable fadeInTask;

    AwardFadeOutListener(AwardFadeOutRunnable awardFadeOutRunnable) {
        this.fadeInTask = awardFadeOutRunnable;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Must be cleared before tryShowAward, which only starts a new award while this flag is
        // false.
        this.fadeInTask.awardListener.liveActivity.awardShowing = false;
        this.fadeInTask.awardListener.liveActivity.aq.id(R.id.msg_layout).invisible();
        this.fadeInTask.awardListener.liveActivity.tryShowAward(null);
    }
}

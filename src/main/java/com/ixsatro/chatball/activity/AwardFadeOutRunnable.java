/*
 * Runs one second after an award fade-in ends and fades the banner from opaque to transparent over
 * 500 ms. fillAfter keeps the banner transparent afterwards, and AwardFadeOutListener continues
 * the cycle when the fade-out ends.
 */
package com.ixsatro.chatball.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ixsatro.chatball.R;

final class AwardFadeOutRunnable implements Runnable {

    final AwardAnimationListener awardListener;

    AwardFadeOutRunnable(AwardAnimationListener awardListener) {
        this.awardListener = awardListener;
    }

    @Override
    public final void run() {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(500);
        fadeOut.setRepeatCount(0);
        fadeOut.setAnimationListener(new AwardFadeOutListener(this));
        awardListener.liveActivity.aq.id(R.id.msg_layout).getView().startAnimation(fadeOut);
    }
}

/*
 * Lifecycle listener for the gift flight on the second live screen. It shows the carrier icon when
 * the animation starts. When the animation ends, it removes the icon from the rb container and
 * plays a short pulse on the heart icon.
 */
package com.ixsatro.chatball.activity;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ixsatro.chatball.R;

final class Live2GiftFlyEndListener implements Animator.AnimatorListener {
    private GiftSendTaskListener sender;

    Live2GiftFlyEndListener(GiftSendTaskListener giftSendTaskListener, ImageView gift_carrier) {
        this.sender = giftSendTaskListener;
        view = gift_carrier;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((ViewGroup)sender.activity.aq.id(R.id.rb).getView()).removeView(view);
        // The pulse scales from 90% to full size about the view's own centre (pivot 0.5, 0.5) and
        // runs once for 200 ms.
        ScaleAnimation da = new ScaleAnimation(0.9f,1,0.9f,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        da.setDuration(200);
        da.setRepeatCount(0);
        sender.activity.aq.id(R.id.heart_in_bottom_bar).animate(da);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The carrier was added hidden, so this start callback is what makes it appear.
        view.setVisibility(View.VISIBLE);
    }

    private ImageView view;
}

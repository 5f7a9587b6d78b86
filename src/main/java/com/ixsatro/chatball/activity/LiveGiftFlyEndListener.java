/*
 * Lifecycle listener for the gift flight on the live video screen. It reveals the carrier icon
 * when the animation starts. When the animation ends, it detaches the icon from its container and
 * plays a brief scale pulse on the heart icon.
 */
package com.ixsatro.chatball.activity;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ixsatro.chatball.R;

final class LiveGiftFlyEndListener implements Animator.AnimatorListener {
    private GiftSendResultListener sender;

    LiveGiftFlyEndListener(GiftSendResultListener giftSendResultListener, ImageView gift_carrier) {
        this.sender = giftSendResultListener;
        view = gift_carrier;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // container that hosts the flying gift icon
        ((ViewGroup)sender.owner.activity.aq.id(R.id.live_box_inner).getView()).removeView(view);
        // The scale runs from 0.9 to 1 on both axes around the view's centre, so the heart appears
        // to bounce once.
        ScaleAnimation da = new ScaleAnimation(0.9f,1,0.9f,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // The pulse lasts 200 ms and has a repeat count of zero, so it plays exactly once.
        da.setDuration(200);
        da.setRepeatCount(0);
        sender.owner.activity.aq.id(R.id.heart_in_bottom_bar).animate(da);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The carrier is created GONE, so it only shows once the flight begins.
        view.setVisibility(View.VISIBLE);
    }

    private ImageView view;
}

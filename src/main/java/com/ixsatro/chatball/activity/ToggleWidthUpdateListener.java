/*
 * Per-frame updater for the chat panel animation. It applies the animated int as rba_ld's height
 * and moves that view's right margin toward its target.
 */
package com.ixsatro.chatball.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.ixsatro.chatball.R;

final class ToggleWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    private boolean expanded;
    private int targetWidth;
    private LiveVideo2Activity activity;

    ToggleWidthUpdateListener(LiveVideo2Activity activity, boolean expanded, int targetWidth) {
        this.activity = activity;
        this.expanded = expanded;
        this.targetWidth = targetWidth;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = animation.getAnimatedFraction();
        // The cast needs an animator built with int values.
        int height = (int) animation.getAnimatedValue();
        View changed = activity.aq.id(R.id.rba_ld).height(height,false).getView();
        int margin=0;
        if(expanded){
            // Expanding grows the margin toward half of targetWidth minus three quarters of the
            // height. For example, targetWidth 600, height 400 and ratio 0.5 give
            // (600-300)/2*0.5=75.
            margin = (int) ((targetWidth-height*3/4)/2*ratio);
        }else {
            // Collapsing scales whatever margin the last frame left by 1-ratio, so the margin
            // reaches 0 at ratio 1.
            margin = (int) (((ViewGroup.MarginLayoutParams)changed.getLayoutParams()).rightMargin*(1-ratio));
        }
        ((ViewGroup.MarginLayoutParams)changed.getLayoutParams()).rightMargin=margin;
        changed.requestLayout();
    }
}

/*
 * Swaps the controls around the chat panel animation on the second live screen. At start it hides
 * the elements the new state won't show. At end it reveals the new state's elements and checks or
 * unchecks the expand box to match. The visible flag picks which set is used.
 */
package com.ixsatro.chatball.activity;

import android.animation.Animator;

import com.github.valrolio.giraffe.helper.Listeners;
import com.ixsatro.chatball.R;

final class ToggleVisibilityAnimatorListener extends Listeners.AnimatorListener {
    private boolean visible;
    private LiveVideo2Activity activity;

    ToggleVisibilityAnimatorListener(LiveVideo2Activity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Expanding ends with the control bar background and the recharge button shown; collapsing
        // ends with play shown and the ld background restored.
        if(visible){
            activity.aq.id(R.id.rba_live_control_bar).background(R.drawable.brdf_controlbar2);
            activity.aq.id(R.id.rba_recharge).visible();
        }else{
            activity.aq.id(R.id.rba_play).visible();
            activity.aq.id(R.id.rba_ld).background(R.drawable.lchm2);
        }
        // Keeping the checkbox in step with the finished state lets Live2ClickListener read it to
        // decide the next toggle.
        activity.aq.id(R.id.cb_expand).checked(visible);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if(visible){
            activity.aq.id(R.id.rba_play).gone();
            // A resource id of 0 clears the background until the end of a later collapse restores
            // it.
            activity.aq.id(R.id.rba_ld).background(0);
        }else{
            activity.aq.id(R.id.rba_live_control_bar).background(0);
            activity.aq.id(R.id.rba_recharge).gone();
        }
    }
}

/*
 * Single-tap callback that adds a local heart on every tap and returns true, marking the tap as
 * handled.
 */
package com.ixsatro.chatball.activity;

import android.view.MotionEvent;

import com.ixsatro.chatball.widgets.SingleTapListener;

final class SingleTapHeartListener implements SingleTapListener {
    private LiveVideoActivity activity;

    SingleTapHeartListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        activity.localAddHeart();
        return true;
    }
}

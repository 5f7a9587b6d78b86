/*
 * Touch listener that adds a local heart on each finger lift. It returns true for every event, so
 * the view's own touch handling never receives them.
 */
package com.ixsatro.chatball.activity;

import android.view.MotionEvent;
import android.view.View;

final class HeartTouchListener implements View.OnTouchListener {
    private LiveVideoActivity activity;

    HeartTouchListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.localAddHeart();
        }
        return true;
    }
}

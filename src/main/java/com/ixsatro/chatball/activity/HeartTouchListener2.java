/*
 * Adds one local like each time a finger lifts off the heart area. Returning true for every event
 * consumes the gesture from ACTION_DOWN on, which is what lets the ACTION_UP event reach this
 * listener.
 */
package com.ixsatro.chatball.activity;

import android.view.MotionEvent;
import android.view.View;

final class HeartTouchListener2 implements View.OnTouchListener {

    private LiveRoomActivity liveActivity;

    HeartTouchListener2(LiveRoomActivity liveVideoActivity) {
        this.liveActivity = liveVideoActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            liveActivity.localAddHeart();
        }
        return true;
    }
}

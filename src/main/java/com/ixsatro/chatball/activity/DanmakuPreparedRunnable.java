/*
 * Runs on the UI thread after the danmaku view is prepared. It shows the danmaku switch, attaches
 * a DanmakuCheckedListener and then checks the box.
 */
package com.ixsatro.chatball.activity;

import com.ixsatro.chatball.R;

final class DanmakuPreparedRunnable implements Runnable {
    final DanmakuCallback callback;

    

DanmakuPreparedRunnable(DanmakuCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.aq.id(R.id.danmaku_switch).visible().getCheckBox().setOnCheckedChangeListener(new DanmakuCheckedListener(this));
        // Checking after the listener is attached lets the change reach it and start the view.
        this.callback.activity.aq.id(R.id.danmaku_switch).checked(true);
    }
}

/*
 * Receives the danmaku view's draw callbacks for PlaybackActivity. Only prepared acts: it posts a
 * DanmakuPreparedRunnable to the UI thread through CoreApp, because that runnable changes views.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.core.CoreApp;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

final class DanmakuCallback implements DrawHandler.Callback {
    /**
     * Read by DanmakuPreparedRunnable and DanmakuCheckedListener to reach the activity.
     */
    final PlaybackActivity activity;

    

DanmakuCallback(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateTimer(DanmakuTimer timer) {
    }

    @Override
    public final void drawingFinished() {
    }

    @Override
    public final void prepared() {
        CoreApp.getInstance().runOnUiTread(new DanmakuPreparedRunnable(this));
    }
}

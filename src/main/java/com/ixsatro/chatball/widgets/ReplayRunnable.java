/*
 * Restarts a stalled load: if the loading button is still visible when this runs, it shows the
 * loading overlay, marks play state false, stops playback and queues message 6 after the restart
 * delay.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;

final class ReplayRunnable implements Runnable {
    private LiveVideoController controller;

    ReplayRunnable(LiveVideoController controller) {
        this.controller = controller;
    }

    public final void run() {
        if (controller.query.id(R.id.loadingButton).getView().getVisibility() == View.VISIBLE) {
            controller.query.id(R.id.loadingWrapper).visible();
            controller.setPlayState(false);
            controller.videoView.stopPlayback();
            controller.handler.sendEmptyMessageDelayed(6, AppConfig.getPlayRestartTime());
        }
    }
}

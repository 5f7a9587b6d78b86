/*
 * Runnable queued when the live video screen leaves full-screen mode. It shows the video
 * controller and hides the gift-sending frame.
 */
package com.ixsatro.chatball.activity;

import com.ixsatro.chatball.R;

final class RestoreViewsRunnable implements Runnable {
    private LiveVideoSizeChangeListener listener;

    RestoreViewsRunnable(LiveVideoSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.aq.id(R.id.video_controller).visible();
        listener.activity.aq.id(R.id.fm_send_gift).gone();
    }
}

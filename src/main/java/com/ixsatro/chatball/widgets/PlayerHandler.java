/*
 * Dispatches the live controller's timed messages: 1 hides the controls, 3 hides the title,
 * control and top bars, 4 applies a pending seek, 6 restarts playback. Other codes are ignored.
 */
package com.ixsatro.chatball.widgets;

import android.os.Handler;
import android.os.Message;

import com.ixsatro.chatball.R;

final class PlayerHandler extends Handler {
    private LiveVideoController controller;

    PlayerHandler(LiveVideoController controller) {
        this.controller = controller;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                controller.hide(false);
                break;
            case 3:
                controller.query.id(R.id.topViewContainer_title).gone();
                controller.query.id(R.id.controllerContainer).gone();
                controller.query.id(R.id.topViewContainer).gone();
                break;
            case 4: {
                // A seek is pending only when seekPosition is zero or more and the stream is not
                // live; resetting it to -1 makes each seek run once.
                if (!controller.live && controller.seekPosition >= 0L) {
                    controller.videoView.seekTo((int) controller.seekPosition);
                    LiveVideoController.setSeekPosition(controller, -1L);
                }
                break;
            }
            case 6:
                // Restarts only when noNetworkState is zero, so a queued retry does nothing while
                // it is non-zero.
                if (controller.noNetworkState == 0L) {
                    controller.setPlayState(true);
                    controller.play(controller.playUrl);
                }
                break;
            default:
                break;
        }
    }
}

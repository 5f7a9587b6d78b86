/*
 * Handles the end of live-controller playback: a live stream that has not ended is restarted after
 * a delay, otherwise a replay button is shown.
 */
package com.ixsatro.chatball.widgets;

import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionListener implements IMediaPlayer.OnCompletionListener {
    final LiveVideoController controller;

    CompletionListener(LiveVideoController controller) {
        this.controller = controller;
    }

    public final void onCompletion(IMediaPlayer mediaPlayer) {
        // Freezes progress updates; ReplayClickListener and VideoSeekListener clear this flag
        // again.
        controller.progressFrozen = true;
        if (controller.live && !controller.liveEnded) {
            // Queues message 6 after the configured restart delay; PlayerHandler then replays
            // playUrl if noNetworkState is zero.
            controller.handler.sendEmptyMessageDelayed(6, AppConfig.getPlayRestartTime());
        } else {
            controller.query.id(R.id.completionStartButton).visible().clicked(new ReplayClickListener(this));
        }
    }
}

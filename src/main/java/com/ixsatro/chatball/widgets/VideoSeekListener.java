/*
 * Links the live controller's seek bar to the player: while the user drags, it shows the target
 * time; on release it seeks there, shows the controls for 3000 ms and unmutes music audio.
 */
package com.ixsatro.chatball.widgets;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.ixsatro.chatball.R;

final class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    private LiveVideoController controller;

    VideoSeekListener(LiveVideoController controller) {
        this.controller = controller;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            controller.query.id(R.id.app_video_status).gone();
            // Progress runs 0 to 1000; e.g. progress 250 with a 120,000 duration gives 30,000 for
            // generateTime.
            String time = VideoController2.generateTime((int) ((long) controller.videoView.getDuration() * progress / 1000.0));
            controller.query.id(R.id.app_video_currentTime).text(time);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        // A 3,600,000 ms timeout keeps the controls visible while dragging.
        controller.show(3600000);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Unfreezes progress updates that CompletionListener may have frozen before seeking.
        controller.progressFrozen = false;
        controller.videoView.seekTo((int) ((long) controller.videoView.getDuration() * seekBar.getProgress() / 1000.0));
        controller.show(3000);
        controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
}

/*
 * Uses the playback layout's size changes to tell whether the soft keyboard is open, and switches
 * between watching and typing. While typing, the video and any shown danmaku pause. Afterwards
 * they resume, the comment button returns and the input bar is removed.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.view.SizeChangeListener;

final class PlaybackSizeChangeListener implements SizeChangeListener {
    private PlaybackActivity activity;

    

PlaybackSizeChangeListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        DeviceManager instance = DeviceManager.getInstance();
        // nearly full screen height means the soft keyboard is hidden
        if (height >= instance.getScreenHeightInPx() - instance.dp2px(75.0f)) {
            this.activity.aq.id(R.id.comment).visible();
            this.activity.aq.id(R.id.input_bar).gone();
            if (!(this.activity.danmakuView == null || !this.activity.danmakuView.isShown())) {
                this.activity.danmakuView.resume();
            }
            this.activity.videoPlayer.resetAspectRatio();
            this.activity.videoPlayer.onResume(false);
            return;
        }
        // While typing, the player gets aspect ratio 1 and pauses. The danmaku is paused only if
        // it exists and is shown, so a view the switch hid is left alone.
        this.activity.videoPlayer.setAspectRatio(1);
        if (!(this.activity.danmakuView == null || !this.activity.danmakuView.isShown())) {
            this.activity.danmakuView.pause();
        }
        this.activity.videoPlayer.onPause(false);
    }
}

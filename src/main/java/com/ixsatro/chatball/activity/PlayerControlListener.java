/*
 * Keeps the danmaku in step with the video player's play and pause controls. It pauses or resumes
 * the danmaku view only when the view exists and is shown, so danmaku turned off with the switch
 * stays paused.
 */
package com.ixsatro.chatball.activity;

import com.ixsatro.chatball.widgets.PlayerControl;

final class PlayerControlListener implements PlayerControl {
    private PlaybackActivity activity;

    

PlayerControlListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void pause() {
        if (!(this.activity.danmakuView == null || !this.activity.danmakuView.isShown())) {
            this.activity.danmakuView.pause();
        }
    }

    @Override
    public final void play() {
        if (!(this.activity.danmakuView == null || !this.activity.danmakuView.isShown())) {
            this.activity.danmakuView.resume();
        }
    }
}

/*
 * Ties the danmaku switch checkbox to the danmaku view. Checking starts or resumes the view and
 * shows it; unchecking pauses and hides it.
 */
package com.ixsatro.chatball.activity;

import android.widget.CompoundButton;

final class DanmakuCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * False until the first check has called start. Later checks call resume instead, and only
     * while the video player's current state is 3; show runs either way.
     */
    private boolean checked;
    private DanmakuPreparedRunnable preparedRunnable;

    

DanmakuCheckedListener(DanmakuPreparedRunnable preparedRunnable) {
        this.preparedRunnable = preparedRunnable;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (!this.checked) {
                this.preparedRunnable.callback.activity.danmakuView.start();
                this.checked = true;
            } else if (this.preparedRunnable.callback.activity.videoPlayer.getCurrentState() == 3) {
                this.preparedRunnable.callback.activity.danmakuView.resume();
            }
            this.preparedRunnable.callback.activity.danmakuView.show();
            return;
        }
        this.preparedRunnable.callback.activity.danmakuView.pause();
        this.preparedRunnable.callback.activity.danmakuView.hide();
    }
}

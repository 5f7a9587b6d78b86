/*
 * Takes the live video activity's window out of full-screen after a custom video view is shown:
 * the fullscreen and translucent-status flags are cleared, and the force-not-fullscreen flag is
 * added.
 */
package com.ixsatro.chatball.activity;

import android.view.WindowManager;

final class WindowFlagsRunnable implements Runnable {
    @Override
    public final void run() {
        this.chrome.task.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.chrome.task.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.chrome.task.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    WindowFlagsRunnable(LiveVideoChromeClient chrome) {
        this.chrome = chrome;
    }

    private LiveVideoChromeClient chrome;
}

/*
 * Closes the playback activity; PlaybackDataListener passes it to the alert shown when loading
 * fails.
 */
package com.ixsatro.chatball.activity;

final class FinishRunnable implements Runnable {
    private PlaybackDataListener listener;

    FinishRunnable(PlaybackDataListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.finish();
    }
}

/*
 * Runnable that finishes the held activity when it runs, so a close can be posted or queued.
 */
package com.ixsatro.chatball.activity;

final class FinishActivityRunnable2 implements Runnable {
    private LiveVideoActivity activity;

    FinishActivityRunnable2(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

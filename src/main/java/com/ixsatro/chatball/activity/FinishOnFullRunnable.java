/*
 * Closes the LiveDetailTaskListener's activity; it runs from the room-full alert's confirm button.
 */
package com.ixsatro.chatball.activity;

final class FinishOnFullRunnable implements Runnable {
    @Override
    public final void run() {
        this.task.activity.finish();
    }

    FinishOnFullRunnable(LiveDetailTaskListener task) {
        this.task = task;
    }

    private LiveDetailTaskListener task;
}

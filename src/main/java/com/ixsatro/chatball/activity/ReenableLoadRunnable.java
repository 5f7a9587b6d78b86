/*
 * Calls setInputVisible with true on the forecast activity; AppendCommentRunnable schedules it
 * five seconds after appending a posted comment.
 */
package com.ixsatro.chatball.activity;

final class ReenableLoadRunnable implements Runnable {
    @Override
    public final void run() {
        LiveForecastActivity.setInputVisible(this.runnable.task.activity, true);
    }

    ReenableLoadRunnable(AppendCommentRunnable runnable) {
        this.runnable = runnable;
    }

    private AppendCommentRunnable runnable;
}

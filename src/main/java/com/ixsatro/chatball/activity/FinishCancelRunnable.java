/*
 * Ends the step-three PerfectInfoActivity3 with result 0, Android's RESULT_CANCELED. It is the
 * action of the alert shown when the save fails.
 */
package com.ixsatro.chatball.activity;

final class FinishCancelRunnable implements Runnable {
    private PerfectInfoStepThreeListener listener;

    FinishCancelRunnable(PerfectInfoStepThreeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.setResult(0);
        this.listener.activity.finish();
    }
}

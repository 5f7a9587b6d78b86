/*
 * Ends the step-three activity with result -1, Android's RESULT_OK. The listener posts it two
 * seconds after a successful save.
 */
package com.ixsatro.chatball.activity;

final class FinishOkRunnable implements Runnable {
    private PerfectInfoStepThreeListener listener;

    FinishOkRunnable(PerfectInfoStepThreeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.setResult(-1);
        this.listener.activity.finish();
    }
}

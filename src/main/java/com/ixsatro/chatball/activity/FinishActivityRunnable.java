/*
 * Closes the LiveForecastActivity held by a ForecastTaskListener; it serves as the action of that
 * listener's error alert.
 */
package com.ixsatro.chatball.activity;

final class FinishActivityRunnable implements Runnable {
    @Override
    public final void run() {
        this.forecastTask.activity.finish();
    }

    FinishActivityRunnable(ForecastTaskListener forecastTask) {
        this.forecastTask = forecastTask;
    }

    private ForecastTaskListener forecastTask;
}

/*
 * Finishes the activity passed to its constructor when run, without touching the controller's
 * notice or loading views.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

final class FinishActivityRunnable implements Runnable {
    private Activity activity;

    FinishActivityRunnable(LiveVideoController controller, Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.finish();
    }
}

/*
 * When run from the loading screen, either restarts the app or routes to the main screen, with the
 * restart flag fixed at construction picking the branch. A restart has AlarmManager launch
 * AppTabBarActivity about 100 ms later and then ends the process. Otherwise the runnable routes to
 * the "main" component and finishes the loading activity.
 */
package com.ixsatro.chatball.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.github.valrolio.giraffe.helper.Router;

/**
 * Restarts the app, or else opens the main screen.
 */
final class RestartAppRunnable2 implements Runnable {

    private LoadingActivity activity;
    private boolean restart;

    RestartAppRunnable2(LoadingActivity loadingActivity, boolean restart) {
        this.activity = loadingActivity;
        this.restart = restart;
    }

    @Override
    public final void run() {
        if (restart) {
            activity.finish();
            Intent intent = new Intent(activity, AppTabBarActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_CANCEL_CURRENT replaces any pending intent already registered under the same
            // request code, so only the newest restart intent is delivered.
            PendingIntent restartIntent = PendingIntent.getActivity(activity.getApplicationContext(), 621, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
            // The alarm is set before exiting so the system launches the activity after this
            // process has ended; an RTC alarm uses wall-clock time and does not wake the device.
            System.exit(0);
        } else {
            Router.goComponent("main");
            activity.finish();
        }
    }
}

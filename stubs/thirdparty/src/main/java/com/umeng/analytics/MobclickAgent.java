// Stand-in for Umeng analytics (com.umeng.analytics): events and crashes go to the log instead of Umeng.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static boolean debugMode;
    private static boolean catchInstalled;

    public static void onEvent(Context context, String eventId) {
        if (debugMode) {
            Log.d("MobclickAgent", "event " + eventId);
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Logs an uncaught exception before the previous handler gets it. */
    public static synchronized void setCatchUncaughtExceptions(boolean enabled) {
        if (!enabled || catchInstalled) {
            return;
        }
        catchInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("MobclickAgent", "crash in " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}

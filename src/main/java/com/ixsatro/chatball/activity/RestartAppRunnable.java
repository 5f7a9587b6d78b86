/*
 * Writes "true" to the global key-value store under app.restartForX5.2 and then restarts the app,
 * so the write is done before the restart.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.db.DBManager;

final class RestartAppRunnable implements Runnable {
    @Override
    public final void run() {
        DBManager.getGlobalInstance().updateKV("app.restartForX5.2", "true");
        CoreApp.getInstance().restart();
    }

    RestartAppRunnable(LiveVideo2Activity activity) {
    }
}

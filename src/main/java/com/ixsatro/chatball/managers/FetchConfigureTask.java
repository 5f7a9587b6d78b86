/*
 * Loads the app configuration, preferring the copy cached in the global key-value store unless
 * forceRemote is set. On a cache hit the JSON is wrapped in a sticky ConfigureEvent, the IM app
 * key is saved, and AppConfigManager.configLoaded is set. On a miss or a forced run, the work is
 * handed to doGetConfigure.
 */
package com.ixsatro.chatball.managers;

import android.text.TextUtils;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.db.DBManager;
import com.ixsatro.chatball.event.ConfigureEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class FetchConfigureTask implements Runnable {
    private boolean forceRemote;
    private AppConfigManager manager;

    FetchConfigureTask(AppConfigManager appConfigManager, boolean forceRemote) {
        this.manager = appConfigManager;
        this.forceRemote = forceRemote;
    }

    @Override
    public final void run() {
        if (forceRemote) {
            manager.doGetConfigure();
        } else {
            String cacheConfig = DBManager.getGlobalInstance().getV("AppConfigManager.RemoterConfigure");
            // TextUtils.isEmpty covers both null and an empty cached value, and either one falls
            // back to the network path.
            if (TextUtils.isEmpty(cacheConfig)) {
                manager.doGetConfigure();
            } else {
                try {
                    ConfigureEvent event = new ConfigureEvent(new JSONObject(cacheConfig));
                    // If easemob_app_key is missing, optJSONObject yields null and optString
                    // throws; the catch logs it, and neither the post nor configLoaded happens.
                    String imAppKey = event.getConfigure().optJSONObject("easemob_app_key").optString("value");
                    DBManager.getGlobalInstance().updateKVTable("AppConfigManager.imAppKey", imAppKey);
                    // Sticky so subscribers that register later still receive the last
                    // configuration.
                    EventBus.getDefault().postSticky(event);
                    // Set only after the event has been posted.
                    manager.configLoaded = true;
                } catch (Exception e) {
                    Log.e("AppConfigManager.tryGetConfigure error", e);
                }
            }
        }
    }
}

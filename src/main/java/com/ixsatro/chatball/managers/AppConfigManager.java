/*
 * Loads the app's remote configuration and keeps a copy in the global database's key-value table.
 * tryGetConfigure queues a fetch task, and doGetConfigure performs the HTTP GET, stores the result
 * object and posts a ConfigureEvent that other managers read values from, such as the IM app key.
 * getRemoteConfig reads the stored copy back, so values from an earlier successful fetch are
 * available before the network answers. onAppStart registers for events, initialises image
 * loading, installs the HTTP connection factory, starts a fetch and opens the web icon database
 * under the cache directory.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebIconDatabase;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.event.ConfigLoadEvent;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.manager.ConfigManager;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.ConfigureEvent;
import com.ixsatro.chatball.event.InstallAPKEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONObject;

public class AppConfigManager extends ConfigManager {
    /**
     * Key in the global key-value table under which the last accepted result object is kept as a
     * JSON string.
     */
    public static final String APP_CONFIG_MANAGER_REMOTER_CONFIGURE = "AppConfigManager.RemoterConfigure";

    public static AppConfigManager getInstance() {
        return instance;
    }

    private static AppConfigManager instance;

    public AppConfigManager() {
        if (instance != null) {
            throw new RuntimeException("using get instance");
        }
        instance = this;
    }

    /**
     * 从远程拉取配置，成功后写入db并发出ConfigureEvent
     */
    void doGetConfigure() {
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getConfigureURL());
            Log.d("AppConfigManager.tryGetConfigure request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("AppConfigManager.tryGetConfigure code:{}", Integer.valueOf(code));
            Log.d("AppConfigManager.tryGetConfigure body:{}", body);
            // A non-200 status is thrown and then logged by the catch below, so a failed fetch
            // leaves the stored configuration as it was and posts no event.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            }
            JSONObject json = new JSONObject(body);
            // Only a body whose code field is 10000 is accepted; for example
            // {"code":10000,"result":{...}} stores result and posts it, while any other code is
            // ignored without a log.
            if (json.getInt("code") == 10000) {
                JSONObject result = json.getJSONObject("result");
                DBManager.getGlobalInstance().updateKVTable(APP_CONFIG_MANAGER_REMOTER_CONFIGURE, result.toString());
                ConfigureEvent configureEvent = new ConfigureEvent(result);
                EventBus.getDefault().post(configureEvent);
            }
        } catch (Exception e) {
            Log.e("AppConfigManager.tryGetConfigure error", e);
        }
    }

    /**
     * jsonobject configure会写到db中去、提供下次启动时优先在本地读取.
     *
     * @param configureEvent 非空 从中取值并写入db，null 从本地获取
     */
    public String getIMAppKey(ConfigureEvent configureEvent) {
        String IMAppKey = "";
        if (configureEvent!=null) {
            // Reads result.easemob_app_key.value and caches it under its own key, so a later call
            // with null returns the same string from the database.
            IMAppKey = configureEvent.getConfigure().optJSONObject("easemob_app_key").optString("value");
            DBManager.getGlobalInstance().updateKVTable("AppConfigManager.imAppKey",IMAppKey);
        } else {
            IMAppKey = DBManager.getGlobalInstance().getV("AppConfigManager.imAppKey");
        }
        return IMAppKey;
    }

    public JSONObject getRemoteConfig(){
        try {


        // A missing or empty stored value, or unparsable JSON, yields an empty object rather than
        // null, so callers can use the opt methods without null checks.
        String str = DBManager.getGlobalInstance().getV(APP_CONFIG_MANAGER_REMOTER_CONFIGURE);
        if(!TextUtils.isEmpty(str)){
            return new JSONObject(str);
        }
        } catch (Exception e) {
            Log.e("AppConfigManager.getRemoteConfig error", e);
        }
        return new JSONObject();
    }


    @Override
    public void onAppStart(Context ctx) {
        // Sticky registration also delivers the most recent sticky event of each handled type
        // right away.
        EventBus.getDefault().registerSticky(this);
        Fresco.initialize(ctx);

        // Installed before the first fetch, so the request started just below already goes through
        // this factory.
        HttpRequest.setConnectionFactory(new OkHttpConnectionFactory(this));
        tryGetConfigure(true);
        // The icons folder under the app cache is created if absent, then its path, without the
        // trailing slash, is given to the web icon database.
        String webviewDbPath = ctx.getCacheDir().getAbsolutePath()+ "/icons/";
        File appCacheDir = new File(webviewDbPath);
        if(!appCacheDir.exists()){
            appCacheDir.mkdirs();
        }

        webviewDbPath = appCacheDir.getPath();
        WebIconDatabase.getInstance().open(webviewDbPath);
    }

    @Override
    public void onEvent(ConfigLoadEvent configLoadEvent) {
        super.onEvent(configLoadEvent);
    }

    boolean configLoaded;

    public void onEvent(DeviceNetworkChangeEvent deviceNetworkChangeEvent) {
        // Refetches on a network change only while configLoaded is false and the device reports a
        // network.
        if (!configLoaded) {
            if (DeviceManager.getInstance().hasNetwork()) {
                tryGetConfigure(true);
            }
        }
    }



    public void tryGetConfigure(boolean remote) {
        CoreApp.getThreadPool().execute(new FetchConfigureTask(this,remote));
    }

    /**
     * Opens the system installer on the APK path carried in the event; NEW_TASK is needed because
     * the activity is started from the application context rather than from an activity.
     */
    public void onEventMainThread(InstallAPKEvent queryParams) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(queryParams.get("apkFile"))),
                "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApp.getInstance().startActivity(intent);
    }
}

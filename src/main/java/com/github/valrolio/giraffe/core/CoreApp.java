package com.github.valrolio.giraffe.core;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.github.valrolio.giraffe.event.AppInitEvent;
import com.github.valrolio.giraffe.event.ConfigLoadEvent;
import com.github.valrolio.giraffe.manager.Manager;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application base. On create it loads assets/config.properties ("mode", "app_home", and
 * "config_class", whose static configure(Properties) gets the whole file), creates each manager
 * named in getRegisterManager() once, calls onAppStart on each in order and posts AppInitEvent.
 */
public abstract class CoreApp extends Application {
    private static CoreApp instance;
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CoreApp() {
        instance = this;
    }

    public static CoreApp getInstance() {
        return instance;
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Always posts, also when called on the main thread.
     */
    public void runOnUiTread(Runnable runnable) {
        handler.post(runnable);
    }

    public void runOnUiTread(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * @return id of the string-array of manager class names
     */
    public abstract int getRegisterManager();

    @Override
    public void onCreate() {
        super.onCreate();
        configure();
        List<Manager> managers = new ArrayList<Manager>();
        for (String name : getResources().getStringArray(getRegisterManager())) {
            try {
                managers.add((Manager) Class.forName(name).newInstance());
            } catch (Exception e) {
                throw new RuntimeException("manager " + name, e);
            }
        }
        for (Manager manager : managers) {
            manager.onAppStart(this);
        }
        EventBus.getDefault().post(new AppInitEvent());
    }

    private void configure() {
        Properties properties = new Properties();
        try {
            InputStream in = getAssets().open("config.properties");
            properties.load(in);
            in.close();
            CoreAppConfig.mode = properties.getProperty("mode", CoreAppConfig.mode);
            CoreAppConfig.appHome = properties.getProperty("app_home", CoreAppConfig.appHome);
            Class.forName(properties.getProperty("config_class")).getMethod("configure", Properties.class)
                    .invoke(null, properties);
        } catch (Exception e) {
            throw new RuntimeException("config.properties", e);
        }
        // Sticky, because no manager is registered yet.
        EventBus.getDefault().postSticky(new ConfigLoadEvent());
    }

    /**
     * Opens the launcher with extra "restart", which ends this process and starts the app again.
     */
    public void restart() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("restart", true);
        startActivity(intent);
    }
}

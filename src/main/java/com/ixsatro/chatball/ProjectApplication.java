/*
 * Application subclass that installs MultiDex before startup, then in onCreate stores the
 * application context, the default display's pixel size and the package version name in static
 * fields. Other classes can read these afterwards. It also defines the external storage folders
 * used for project files and cached images.
 */
package com.ixsatro.chatball;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.github.valrolio.giraffe.core.CoreApp;
import com.galrario.struts.image.ImageLoader;
import com.galrario.struts.task.TaskManager;

public class ProjectApplication extends CoreApp {

    // 屏幕宽高
    public static int SCREEN_WIDTH = 0;
    /**
     * Both sizes stay 0 until onCreate has measured the default display.
     */
    public static int SCREEN_HEIGHT = 0;
    public static Context mContext;
    public static TaskManager taskManager = null;
    public static ImageLoader imageLoader = null;

    public static String appversion;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so the secondary dex files are loaded before
        // onCreate or any other class needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        SCREEN_HEIGHT = dm.heightPixels;
        SCREEN_WIDTH = dm.widthPixels;
        android.content.pm.PackageManager manager = this.getPackageManager();
        try {
            // If the package lookup fails, the stack trace is printed and appversion stays null.
            appversion = manager.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getRegisterManager() {
        return R.array.serviceManagers;
    }

    /**
     * 项目根目录
     * sdcard/chatball目录
     */
    public final static String DIR_PROJECT = Environment.getExternalStorageDirectory()
            .toString() + "/chatball/";// 项目路径
    /**
     * 缓存目录路径
     */
    public final static String CACHE_DIR = DIR_PROJECT + "cache/";
    /**
     * 图片缓存目录路径
     */
    public final static String DIR_CACHE_IMG = CACHE_DIR + "img/";
}

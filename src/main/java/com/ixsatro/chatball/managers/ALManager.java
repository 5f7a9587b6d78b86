/*
 * Sets up analytics and push notifications when the app starts, and hands statistics and
 * push-token uploads to the shared thread pool. The constructor stores each instance as the static
 * singleton, so building a second one throws and callers use getInstance. onAppStart sets
 * analytics crash capture and debug mode from the production flag. It then picks push credentials
 * by the running package name and enables push with click and registration handlers. The other
 * public methods only queue task objects that hold this manager.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;
import android.text.TextUtils;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.ixsatro.chatball.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.util.Res;
import com.umeng.message.PushAgent;

public class ALManager extends BaseManager {
    public static ALManager getInstance() {
        return instance;
    }

    private static ALManager instance;

    /**
     * Reads the push registration id; trySendPushConfigToken treats an empty id as not yet
     * available and sends nothing.
     */
    public static String getUMToken() {
        return PushAgent.getInstance(CoreApp.getInstance()).getRegistrationId();
    }

    public ALManager() {
        if (instance != null) {
            throw new RuntimeException("using getInstance");
        }
        instance = this;
    }

    boolean pushInited;

    @Override
    public void onAppStart(Context ctx) {
        super.onAppStart(ctx);
        // Uncaught exceptions are reported only in production, and debug logging is on only
        // outside it.
        MobclickAgent.setCatchUncaughtExceptions(AppConfig.isProductionMode());
        MobclickAgent.setDebugMode(!AppConfig.isProductionMode());
        PushAgent mPushAgent = PushAgent.getInstance(ctx);
        mPushAgent.setResourcePackageName("com.ixsatro.chatball");
        // The key and secret pair is chosen by the running package name, so a build under another
        // package id gets the alternate pair.
        if(CoreApp.getInstance().getPackageName().equals("com.ixsatro.chatball")){
            mPushAgent.setAppkeyAndSecret("YOUR_UMENG_APP_KEY", "YOUR_UMENG_APP_SECRET");
        }else{
            mPushAgent.setAppkeyAndSecret("YOUR_UMENG_ALT_APP_KEY", "YOUR_UMENG_ALT_APP_SECRET");
        }
        Res.setPackageName("com.ixsatro.chatball");

        mPushAgent.setNotificationClickHandler(new PushClickHandler(this));

        mPushAgent.enable(new PushRegisterCallback(this));
    }

    public void playback(String eventField){
        CoreApp.getThreadPool().execute(new PlaybackStatisticsTask(this,eventField));
    }


    /**
     * Queues nothing unless a user is signed in and the push token is non-empty; forceRemote is
     * passed to the task unchanged.
     */
    public void trySendPushConfigToken(boolean forceRemote){
        if(!AppSecurityManager.isCertificated()){
            return;
        }
        if(TextUtils.isEmpty(getUMToken())){
            return;
        }
        CoreApp.getThreadPool().execute(new SendPushConfigTask(this,forceRemote));
    }

    public void trySendStatisticsJoinRoom(boolean joinOrLeave,String liveId){
        CoreApp.getThreadPool().execute(new StatisticsJoinRoomTask(this,joinOrLeave,liveId));
    }

}

// Stand-in for Umeng push 2.x (com.umeng.message): registration hands out a generated device token, kept on the device.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final SharedPreferences store;
    private String resourcePackageName;
    private String appKey;
    private String appSecret;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setAppkeyAndSecret(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Where a clicked notification's message goes. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** Registers this device off the caller's thread and hands the callback its token. */
    public void enable(final IUmengRegisterCallback callback) {
        if (appKey == null || appSecret == null) {
            Log.e("PushAgent", "enable: app key and secret not set");
            return;
        }
        new Thread(() -> {
            String token;
            synchronized (this) {
                token = getRegistrationId();
                if (token.isEmpty()) {
                    // The token is made up on the device here; with Umeng, its servers issue the
                    // device token during registration.
                    token = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").substring(0, 44);
                    store.edit().putString("device_token", token).commit();
                }
            }
            Log.d("PushAgent", "registered " + resourcePackageName + ": " + token);
            if (callback != null) {
                callback.onRegistered(token);
            }
        }, "PushAgent").start();
    }

    /** The device token, or "" before registration. */
    public String getRegistrationId() {
        return store.getString("device_token", "");
    }
}

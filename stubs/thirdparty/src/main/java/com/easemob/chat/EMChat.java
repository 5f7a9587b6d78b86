// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): the SDK's entry point.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    boolean debugMode;
    /** Events are handed to the listeners only once the app says it is ready for them. */
    volatile boolean appInited;

    public static EMChat getInstance() {
        return instance;
    }

    /** The service runs in this process, so there is nothing to connect to. */
    public void init(Context context) {
    }

    /** No login is remembered across starts, so there is none to log back in. */
    public void setAutoLogin(boolean autoLogin) {
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAppInited() {
        appInited = true;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}

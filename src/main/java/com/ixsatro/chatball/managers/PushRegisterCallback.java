/*
 * On push registration, asks ALManager to send the push config token, but only while its
 * pushInited flag is false and a non-null device token arrived; otherwise the call does nothing.
 */
package com.ixsatro.chatball.managers;

import com.umeng.message.IUmengRegisterCallback;

final class PushRegisterCallback implements IUmengRegisterCallback {
    private final ALManager alManager;

    PushRegisterCallback(ALManager alManager) {
        this.alManager = alManager;
    }

    @Override
    public void onRegistered(String deviceToken) {
        if (!alManager.pushInited && deviceToken != null) {
            alManager.trySendPushConfigToken(true);
        }
    }
}

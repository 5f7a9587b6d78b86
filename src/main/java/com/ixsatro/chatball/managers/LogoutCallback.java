/*
 * Only logs the outcome of an IM logout; the error code and message are not recorded, and progress
 * updates are ignored.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMCallBack;
import com.github.valrolio.giraffe.core.Log;

final class LogoutCallback implements EMCallBack{
    LogoutCallback(IMManager manager) {
    }

    @Override
    public final void onSuccess() {
        Log.d("IMManager.logout onSuccess ");
    }

    @Override
    public final void onError(int i, String s) {
        Log.d("IMManager.logout onError ");
    }

    @Override
    public final void onProgress(int i, String s) {

    }
}

/*
 * Registers this device's push token and notification settings with the user-devices endpoint as a
 * multipart POST, then marks ALManager.pushInited. The response is only logged, and errors end in
 * the catch.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;

final class SendPushConfigTask implements Runnable {
    private boolean enabled;
    private ALManager manager;

    SendPushConfigTask(ALManager pm, boolean enabled) {
        this.manager = pm;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        try {
            HttpRequest request = HttpRequest.post(AppConfig.getUserDevicesURL());
            request.part("device_token", ALManager.getUMToken());
            // os, switch, sound and vibration are sent as fixed values; only no_disturb depends on
            // the constructor flag.
            request.part("os", Integer.valueOf(2));
            request.part("switch", Integer.valueOf(1));
            request.part("sound", Integer.valueOf(1));
            request.part("vibration", Integer.valueOf(1));
            // The mapping is inverted: enabled true sends 0, false sends 1.
            request.part("no_disturb", Integer.valueOf(enabled?0:1));
            Log.d("trySendPushConfigToken.trySendStatisticsJoinRoom request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("trySendPushConfigToken.trySendStatisticsJoinRoom code:{}", code);
            Log.d("trySendPushConfigToken.tryFetchHistoryChatMessage body:{}", body);
            // Set after any completed exchange whatever the status; an exception skips it and
            // leaves pushInited as it was.
            manager.pushInited = true;
        } catch (Exception e) {
            Log.e("trySendPushConfigToken.run error", e);
        }
    }
}

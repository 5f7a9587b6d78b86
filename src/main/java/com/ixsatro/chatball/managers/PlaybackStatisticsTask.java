/*
 * Reports a playback by sending a GET to the a.gif statistics endpoint with the playback key and,
 * when signed in, the user id; the response is only logged.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;

final class PlaybackStatisticsTask implements Runnable {
    private String playbackKey;

    PlaybackStatisticsTask(ALManager manager, String key) {
        playbackKey = key;
    }

    @Override
    public void run() {
        try {
            // Signed-out users still send the uid parameter, with an empty value; code() below is
            // what sends the request.
            HttpRequest request = HttpRequest.get(AppConfig.getApiURL("a.gif", "a", "1", "c", playbackKey,"uid", AppSecurityManager.isCertificated()?AppSecurityManager.getCurrentUser().uid:""));
            Log.d("ALManager.playback request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("ALManager.playback code:{}", code);
            Log.d("ALManager.playback body:{}", body);
        } catch (Exception e) {
            // Failures are logged and dropped; nothing retries or notifies a caller.
            Log.e("ALManager.run error", e);
        }
    }

}

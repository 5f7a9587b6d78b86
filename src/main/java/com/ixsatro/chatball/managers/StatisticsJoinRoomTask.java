/*
 * Tells the statistics endpoint that the user joined or left a room. AppConfig builds the URL from
 * the join flag and the room id, and the result is only logged.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;

final class StatisticsJoinRoomTask implements Runnable {

    private String roomId;
    private boolean join;

    StatisticsJoinRoomTask(ALManager alManager, boolean joinIn, String r_id) {
        join = joinIn;
        roomId = r_id;
    }

    @Override
    public final void run() {
        try {
            // code() sends this blocking request, so run belongs on a worker thread.
            HttpRequest request = HttpRequest.get(AppConfig.getSendStatisticsJoinRoom(join,roomId));
            Log.d("ALManager.trySendStatisticsJoinRoom request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("ALManager.trySendStatisticsJoinRoom code:{}", code);
            Log.d("ALManager.tryFetchHistoryChatMessage body:{}", body);
        } catch (Exception e) {
            // Errors are logged only; the caller never learns of them.
            Log.e("ALManager.run error", e);
        }
    }

}

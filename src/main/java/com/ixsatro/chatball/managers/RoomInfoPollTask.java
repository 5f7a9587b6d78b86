/*
 * Fetches the current info for one room id and delivers the "result" JSON object in a
 * RoomJsonEvent built for that id. On HTTP 200 with code 10000 the event carries the result and is
 * marked ok. Code -6 posts the conflict event, and other codes store the server's msg as the
 * event's default message. The room event is posted from finally, so it arrives once per run even
 * when the request or parsing fails.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.RoomJsonEvent;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import org.json.JSONObject;

final class RoomInfoPollTask implements Runnable {
    private String roomId;


    RoomInfoPollTask(MatchManager MatchManager, String roomId) {
        this.roomId = roomId;
    }

    @Override
    public final void run() {
        // The event is created before the try, so the posted event carries the room id even when
        // an exception occurs.
        RoomJsonEvent roomJsonEvent = new RoomJsonEvent(roomId);
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getPollingRoomInfoById(roomId));
            Log.d("MatchManager.tryPollingRoomInfo request:{}", request);
            int code = request.code();

            String body = request.body();

            Log.d("MatchManager.tryPollingRoomInfo code:{}", code);
            Log.d("MatchManager.tryPollingRoomInfo body:{}", body);

            if (code == HttpURLConnection.HTTP_OK) {

                JSONObject jsonObject = new JSONObject(body);
                int resultCode = jsonObject.getInt("code");
                if (resultCode == 10000) {
                    // getJSONObject throws if "result" is missing or not an object; ok then stays
                    // unset and the error is logged.
                    JSONObject result = jsonObject.getJSONObject("result");
                    roomJsonEvent.setData(result);
                    roomJsonEvent.setOk(true);
                } else if (resultCode == -6) {
                    EventBus.getDefault().post(StatusCodeEvent.conflict());
                } else {
                    roomJsonEvent.setDefaultMessage(jsonObject.getString("msg"));
                }
            } else {
                // A non-200 status becomes an exception so it is logged like any other failure.
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            Log.e("MatchManager.tryPollingRoomInfo error", e);
        } finally {
            EventBus.getDefault().post(roomJsonEvent);
        }
    }

}

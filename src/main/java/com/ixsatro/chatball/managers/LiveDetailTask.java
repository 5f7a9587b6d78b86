/*
 * Fetches one live room's details by id and parses the full response into a LiveDetailBean. It
 * lets MatchManager.ensureMyProperty adjust the bean using the manager, then publishes the outcome
 * as a sticky LiveDetailRequest. Because the event is sticky, a subscriber that registers after
 * the request finishes still receives the latest result.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.LiveDetailBean;
import com.ixsatro.chatball.event.LiveDetailRequest;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class LiveDetailTask implements Runnable{
    private MatchManager manager;
    private String roomId;

    LiveDetailTask(MatchManager manager, String roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public final void run() {
        LiveDetailRequest requestEvent = new LiveDetailRequest();
        // Set first so every failure path, including non-200 status and parse exceptions, carries
        // the generic text meaning details could not be loaded and to try later; only a server msg
        // replaces it.
        requestEvent.setDefaultMessage("获取详情失败，请稍后再试");
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getRoomInfoByIdURL(this.roomId));
            Log.d("MatchManager.tryFetchLiveRoomDetail request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("MatchManager.tryFetchLiveRoomDetail code:{}", code);
            Log.d("MatchManager.tryFetchLiveRoomDetail body:{}", body);
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            }
            final JSONObject jsonObject = new JSONObject(body);
            int statusCode = jsonObject.getInt("code");
            if (statusCode == 10000) {
                // The raw body string is parsed a second time into the bean, separately from the
                // JSONObject used to read the code.
                LiveDetailBean liveDetailBean = JSONHelper.parseData(body, LiveDetailBean.class);
                MatchManager.ensureMyProperty(this.manager, liveDetailBean);
                requestEvent.setData(liveDetailBean);
                requestEvent.setOk(true);
            }else if(statusCode==-6){//重复登录
                EventBus.getDefault().post(com.ixsatro.chatball.event.StatusCodeEvent.conflict());
            }
            else {
                requestEvent.setDefaultMessage(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            Log.e("MatchManager.run error",e);
        }finally{
            // Sticky posting keeps this event available until it is replaced or removed, unlike
            // the plain post used by the list tasks.
            EventBus.getDefault().postSticky(requestEvent);
        }
    }
}

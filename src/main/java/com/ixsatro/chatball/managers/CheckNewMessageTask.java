/*
 * Checks the notice endpoint and reports the notice count and the "is_red" flag through a
 * NoticeBadgeEvent. On HTTP 200 with code 10000 it copies result.notice_num and result.is_red into
 * the event and sets isCheck true; code -6 sets isCheck false. Every path, including the early
 * returns and exceptions, goes through finally, so one event is posted per run.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.NoticeBadgeEvent;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import org.json.JSONObject;

final class CheckNewMessageTask implements Runnable {


    CheckNewMessageTask(MessageManager MessageManager) {
    }

    @Override
    public final void run() {
        NoticeBadgeEvent ev = new NoticeBadgeEvent();


        try {
            HttpRequest request = HttpRequest.get(AppConfig.getApiURL("notice/checkNotice"));
            Log.d("MessageManager.tryCheckNewMessage request:{}", request);
            int code = request.code();

            String body = request.body();

            Log.d("MessageManager.tryCheckNewMessage code:{}", code);
            Log.d("MessageManager.tryCheckNewMessage body:{}", body);

            if (code == HttpURLConnection.HTTP_OK) {

                JSONObject jsonObject = new JSONObject(body);
                // optInt gives 0 when "code" is missing, so such a response falls through to
                // posting the untouched event instead of throwing.
                int resultCode = jsonObject.optInt("code");
                if (resultCode == 10000) {

                    JSONObject result = jsonObject.optJSONObject("result");
                    // optJSONObject returns null when "result" is missing; the
                    // NullPointerException that follows is caught and logged, and the event still
                    // posts.
                    int notice_num = result.optInt("notice_num");
                    String isread = result.optString("is_red");
                    ev.setNotice_num(notice_num);
                    ev.setIsread(isread);
                    ev.setIsCheck(true);
                    // The return still runs finally, which posts the filled event.
                    return;
                } else if (resultCode == -6) {
                    ev.setIsCheck(false);
                    return;
                }
            }

        } catch (Exception e) {
            Log.e("MessageManager.tryCheckNewMessage error:{}", e);
        } finally {
            EventBus.getDefault().post(ev);
        }
    }

}

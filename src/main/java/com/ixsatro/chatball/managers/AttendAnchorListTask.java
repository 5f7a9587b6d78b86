/*
 * Fetches one page of the list served by AppConfig.getAttendAnchor for a given offset and reports
 * the outcome as a UserAttendListEvent. run() makes a blocking GET and checks the HTTP status. It
 * then checks the JSON "code" field, and only for 10000 does it parse the body into a
 * UserAttendAnchorBean and mark the event ok. The list event is posted from finally, so it arrives
 * once per run whether the request succeeds, returns another code or throws; on failure ok stays
 * unset.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.UserAttendAnchorBean;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.event.UserAttendListEvent;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

final class AttendAnchorListTask implements Runnable {


    /**
     * The manager argument is not kept; only the offset is stored.
     */
    AttendAnchorListTask(UserManager UserManager, int offset) {
        this.offset = offset;
    }

    private int offset;




    @Override
    public final void run() {
        UserAttendListEvent ev = new UserAttendListEvent();
        // The offset is set before the request, so even a failed event tells the receiver which
        // offset it answers, e.g. 0 versus 20.
        ev.setRequestOffset(offset);
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getAttendAnchor(offset));
            Log.d("UserManager.tryGetAttendAnchorListData request:{}", request);
            // code() runs the request and blocks until the response arrives, so run() has to
            // execute off Android's main thread.
            int code = request.code();

            String body = request.body();

            Log.d("UserManager.tryGetAttendAnchorListData code:{}", code);

            Log.d("UserManager.tryGetAttendAnchorListData", body);

            if (code == HttpURLConnection.HTTP_OK) {

                JSONObject jsonObject = new JSONObject(body);


                // getInt and getString throw if "code" or "msg" is absent, which sends control to
                // the catch and posts the event without ok.
                int resultCode = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");

                if (resultCode == 10000) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    if (jsonArray != null && !jsonArray.equals("")) {
                        // The whole response body is parsed into the bean, not just the "result"
                        // array.
                        UserAttendAnchorBean data = JSONHelper.parseData(body, UserAttendAnchorBean.class);
                        ev.setData( data);
                        ev.setOk(true);
                    }else{
                        ev.setMessage("暂无数据");
                    }

                } else if (resultCode == -6) {
                    // The conflict event is posted in addition to the list event that finally
                    // still sends.
                    EventBus.getDefault().post(StatusCodeEvent.conflict());
                } else { Toaster.show(msg);}
            }  else {
                // A non-200 status becomes an exception so it takes the same logging path as parse
                // errors.
                throw new RuntimeException("code error:" + code);
            }

        } catch (Exception e) {
            Log.e("tryGetAttendAnchorListData.run error", e);
        } finally {
            EventBus.getDefault().post(ev);
        }
    }

}

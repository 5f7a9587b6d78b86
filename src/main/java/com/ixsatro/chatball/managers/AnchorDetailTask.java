/*
 * Loads one anchor's detail record and posts it as an AnchorDetailEvent. It follows the same flow
 * as the list tasks: blocking GET, HTTP status check, server code check, parse, then a post from
 * finally. Unlike the paged tasks it sets no offset on the event, so subscribers cannot match a
 * reply to a request by offset.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorDetailBean;
import com.ixsatro.chatball.event.AnchorDetailEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class AnchorDetailTask implements Runnable {
    private String anchorId;

    AnchorDetailTask(AnchorManager anchorManager, String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public final void run() {
        final AnchorDetailEvent event = new AnchorDetailEvent();
        try {
            // The anchor id goes into the URL built by AppConfig; code() sends the request and
            // blocks.
            HttpRequest request = HttpRequest.get(AppConfig.getAnchorDetailURL(anchorId));
            Log.d("AnchorManager.tryGetAnchorDetialInfoData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("AnchorManager.tryGetAnchorDetialInfoData code:{}", code);
            Log.d("AnchorManager.tryGetAnchorDetialInfoData", body);
            // Any status other than 200 is thrown and caught below, so it is only logged and the
            // event posts with ok unset.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            } else {
                JSONObject jsonObject = new JSONObject(body);
                int das_returnCode = jsonObject.getInt("code");
                String das_msg = jsonObject.getString("msg");
                if (das_returnCode == 10000) { //返回结果正确
                    JSONObject dataObject = jsonObject.getJSONObject("result");
                    if (dataObject != null && !dataObject.equals("")) {//数据不为空
                        // The bean is parsed from the full response body, not from the result
                        // object just read.
                        event.setData(JSONHelper.parseData(body, AnchorDetailBean.class));
                        event.setOk(true);
                    } else {
                        event.setMessage("暂无数据");
                    }
                }else {
                    // A server error code shows msg as a toast; the event still posts, but without
                    // data.
                    Toaster.show(das_msg);
                }
            }
        } catch (Exception e) {
            Log.e("tryGetAnchorDetialInfoData.run error", e);
        }finally {
            // Exactly one event per call, on success or failure alike.
            EventBus.getDefault().post(event);
        }
    }

}

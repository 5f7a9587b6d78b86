/*
 * Fetches one page of an anchor's videos for a category and posts it as an AnchorVideoEvent. It
 * follows the same blocking GET, status check, server-code check and parse sequence as the ranking
 * tasks. Every run posts exactly one event from finally, and only a full success sets data and ok.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorVideoBean;
import com.ixsatro.chatball.event.AnchorVideoEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

final class AnchorVideoTask implements Runnable {
    private String anchorId;
    private String category;
    /**
     * Page offset, passed in the URL and echoed on the event so a reply can be matched to its
     * request.
     */
    private int offset;

    AnchorVideoTask(AnchorManager anchorManager, int offset, String anchorId, String category) {
        this.offset = offset;
        this.anchorId = anchorId;
        this.category = category;
    }

    @Override
    public final void run() {
        final AnchorVideoEvent event = new AnchorVideoEvent();
        event.setRequestOffset(offset);
        try {
            // Uses the video URL builder with anchor id, offset and category; code() sends the
            // request and blocks the thread.
            HttpRequest request = HttpRequest.get(AppConfig.getAnchorVideoURL(anchorId, offset, category));
            Log.d("AnchorManager.tryGetAnchorDetialInfoData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("AnchorManager.tryGetAnchorDetialInfoData code:{}", code);
            Log.d("AnchorManager.tryGetAnchorDetialInfoData", body);
            // Non-200 statuses are thrown and caught below, so the event posts with ok unset and
            // only a log entry remains.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            } else {
                JSONObject jsonObject = new JSONObject(body);
                int das_returnCode = jsonObject.getInt("code");
                String das_msg = jsonObject.getString("msg");
                if (das_returnCode == 10000) { //返回结果正确
                    // result is read as an array; the video bean is then parsed from the whole
                    // body rather than from this array.
                    JSONArray dataObject = jsonObject.getJSONArray("result");
                    if (dataObject != null && !dataObject.equals("")) {//数据不为空
                        event.setData(JSONHelper.parseData(body, AnchorVideoBean.class));
                        event.setOk(true);
                    } else {
                        event.setMessage("暂无数据");
                    }
                }else {
                    // A server error code surfaces msg as a toast and leaves the event without
                    // data or message.
                    Toaster.show(das_msg);
                }
            }
        } catch (Exception e) {
            Log.e("tryGetAnchorDetialInfoData.run error", e);
        }finally {
            // Posting in finally guarantees one event per run even after a parse error.
            EventBus.getDefault().post(event);
        }
    }

}

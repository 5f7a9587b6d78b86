/*
 * Fetches one page of an anchor's fans ranking for a category and posts it as an
 * AnchorRankRefreshEvent. The rich and zan tasks parse the same AnchorRankBean, so the event type
 * is what tells subscribers which request a page answers. Every run posts exactly one event from
 * finally; only a full success sets data and ok.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorRankBean;
import com.ixsatro.chatball.event.AnchorRankRefreshEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

final class AnchorFansTask implements Runnable {
    private String anchorId;
    private String category;
    /**
     * Integer page offset, sent in the URL and copied onto the event so a late reply can be
     * matched to its page.
     */
    private int offset;

    AnchorFansTask(AnchorManager anchorManager, int offset, String anchorId, String category) {
        this.offset = offset;
        this.anchorId = anchorId;
        this.category = category;
    }

    @Override
    public final void run() {
        final AnchorRankRefreshEvent event = new AnchorRankRefreshEvent();
        event.setRequestOffset(offset);
        try {
            // Anchor id, offset and category all go into the URL; code() sends the request and
            // blocks the running thread.
            HttpRequest request = HttpRequest.get(AppConfig.getAnchorFansURL(anchorId, offset, category));
            Log.d("AnchorManager.tryGetAnchorFansData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("AnchorManager.tryGetAnchorFansData code:{}", code);
            Log.d("AnchorManager.tryGetAnchorFansData", body);
            // Non-200 statuses become an exception caught below, so the event posts with ok unset.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            } else {
                JSONObject jsonObject = new JSONObject(body);
                int das_returnCode = jsonObject.getInt("code");
                String das_msg = jsonObject.getString("msg");
                if (das_returnCode == 10000) { //返回结果正确
                    // Here result is read as an array, unlike the detail task where it is an
                    // object; the bean is still parsed from the whole body.
                    JSONArray tempDataArray = jsonObject.getJSONArray("result");
                    if (tempDataArray != null && !tempDataArray.equals("")) {//数据不为空
                        event.setData(JSONHelper.parseData(body, AnchorRankBean.class));
                        event.setOk(true);
                    } else {
                        event.setMessage("暂无数据");
                    }
                }else {
                    // Server error codes surface msg as a toast and leave the event without data
                    // or message.
                    Toaster.show(das_msg);
                }
            }
        } catch (Exception e) {
            Log.e("tryGetAnchorFansData.run error", e);
        }finally {
            // Posted in finally, so subscribers get one event per run even after a parse failure.
            EventBus.getDefault().post(event);
        }
    }

}

/*
 * Fetches one page of an anchor's ranking for a category and posts it as an AnchorRankPageEvent.
 * It parses the same AnchorRankBean as the fans and rich tasks, so the event type is what lets
 * subscribers route the page. Every run posts exactly one event from finally; only a full success
 * sets data and ok.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorRankBean;
import com.ixsatro.chatball.event.AnchorRankPageEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

final class AnchorZanTask implements Runnable {
    private String anchorId;
    private String category;
    /**
     * Page offset, sent in the URL and copied onto the event so the receiver can match a reply to
     * its page.
     */
    private int offset;

    AnchorZanTask(AnchorManager anchorManager, int offset, String anchorId, String category) {
        this.offset = offset;
        this.anchorId = anchorId;
        this.category = category;
    }

    @Override
    public final void run() {
        final AnchorRankPageEvent event = new AnchorRankPageEvent();
        event.setRequestOffset(offset);
        try {
            // Built with getAnchorFansURL, the same builder the fans and rich tasks use; code()
            // sends the request and blocks.
            HttpRequest request = HttpRequest.get(AppConfig.getAnchorFansURL(anchorId, offset, category));
            Log.d("AnchorManager.tryGetAnchorZanData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("AnchorManager.tryGetAnchorZanData code:{}", code);
            Log.d("AnchorManager.tryGetAnchorZanData", body);
            // A non-200 status becomes an exception, so the event posts with ok unset after the
            // error is logged.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            } else {
                JSONObject jsonObject = new JSONObject(body);
                int das_returnCode = jsonObject.getInt("code");
                String das_msg = jsonObject.getString("msg");
                if (das_returnCode == 10000) { //返回结果正确
                    // result must be an array; the bean is parsed from the full body afterwards.
                    JSONArray tempDataArray = jsonObject.getJSONArray("result");
                    if (tempDataArray != null && !tempDataArray.equals("")) {//数据不为空
                        event.setData(JSONHelper.parseData(body, AnchorRankBean.class));
                        event.setOk(true);
                    } else {
                        event.setMessage("暂无数据");
                    }
                }else {
                    // Server error codes show msg as a toast, leaving data and message unset.
                    Toaster.show(das_msg);
                }
            }
        } catch (Exception e) {
            Log.e("tryGetAnchorZanData.run error", e);
        }finally {
            // Exactly one event per run, whichever branch ran above.
            EventBus.getDefault().post(event);
        }
    }

}

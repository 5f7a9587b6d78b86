/*
 * Fetches one page of an anchor's ranking for a category and posts it as an AnchorRankLoadEvent.
 * It parses into the same AnchorRankBean as the fans and zan tasks, so subscribers rely on the
 * event type to tell the results apart. Every run posts exactly one event from finally; only a
 * full success sets data and ok.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorRankBean;
import com.ixsatro.chatball.event.AnchorRankLoadEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

final class AnchorRichTask implements Runnable {
    private String anchorId;
    private String category;
    /**
     * Page offset, sent in the URL and stored on the event so the receiver can match the reply to
     * its page.
     */
    private int offset;

    AnchorRichTask(AnchorManager anchorManager, int offset, String anchorId, String category) {
        this.offset = offset;
        this.anchorId = anchorId;
        this.category = category;
    }

    @Override
    public final void run() {
        final AnchorRankLoadEvent event = new AnchorRankLoadEvent();
        event.setRequestOffset(offset);
        try {
            // Built with getAnchorFansURL, as in AnchorFansTask and AnchorZanTask; code() sends
            // the request and blocks.
            HttpRequest request = HttpRequest.get(AppConfig.getAnchorFansURL(anchorId, offset, category));
            Log.d("AnchorManager.tryGetAnchorRichData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("AnchorManager.tryGetAnchorRichData code:{}", code);
            Log.d("AnchorManager.tryGetAnchorRichData", body);
            // A non-200 status is thrown into the catch, so it is only logged and the event goes
            // out with ok unset.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            } else {
                JSONObject jsonObject = new JSONObject(body);
                int das_returnCode = jsonObject.getInt("code");
                String das_msg = jsonObject.getString("msg");
                if (das_returnCode == 10000) { //返回结果正确
                    // result must be an array here; the bean itself is parsed from the full body.
                    JSONArray tempDataArray = jsonObject.getJSONArray("result");
                    if (tempDataArray != null && !tempDataArray.equals("")) {//数据不为空
                        event.setData(JSONHelper.parseData(body, AnchorRankBean.class));
                        event.setOk(true);
                    } else {
                        event.setMessage("暂无数据");
                    }
                }else {
                    // A server error code shows msg as a toast; data and message stay unset on the
                    // event.
                    Toaster.show(das_msg);
                }
            }
        } catch (Exception e) {
            Log.e("tryGetAnchorRichData.run error", e);
        }finally {
            // One event per run, posted whatever path was taken above.
            EventBus.getDefault().post(event);
        }
    }

}

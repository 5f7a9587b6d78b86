/*
 * Fetches one page of videos for a match and video type at the given offset. It maps the full
 * response into an AnchorListBean through JSONHelper and posts an AnchorListEvent carrying the
 * bean and the server's next offset. The event is created first with the request offset and posted
 * from the finally block on every path. ok is set only after a list has been parsed.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorListBean;
import com.ixsatro.chatball.event.AnchorListEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class VideoListTask implements Runnable{
    /**
     * offset, matchId and videoType are all passed to AppConfig.getVideoListURL to build the
     * request.
     */
    private int offset;
    private String matchId;
    private String videoType;

    VideoListTask(MatchManager manager, int offset, String matchId, String videoType) {
        this.offset=offset;
        this.matchId=matchId;
        this.videoType=videoType;
    }

    @Override
    public final void run() {
        AnchorListEvent requestEvent = new AnchorListEvent();
        requestEvent.setRequestOffset(this.offset);
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getVideoListURL(this.offset, this.matchId, this.videoType));
            Log.d("MatchManager.tryFetchVideoListData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("MatchManager.tryFetchVideoListData code:{}", code);
            Log.d("MatchManager.tryFetchVideoListData body:{}", body);
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            }
            final JSONObject jsonObject = new JSONObject(body);
            int statusCode = jsonObject.getInt("code");
            String message = jsonObject.getString("msg");
            if (statusCode == 10000) {
                JSONObject result = jsonObject.getJSONObject("result");
                // 当前请求的页面大于最后一页
                if(result.isNull("list") || result.get("list") instanceof String) {
                    requestEvent.setMessage("没有更多了");
                    return;
                }
                // The whole body is parsed again into the bean, and the next offset is then read
                // from its result.
                AnchorListBean anchorListBean = JSONHelper.parseData(body, AnchorListBean.class);
                requestEvent.setData(anchorListBean);
                requestEvent.setResultOffset(anchorListBean.result.offset);
                requestEvent.setOk(true);
            }else{
                // Any business code other than 10000 passes the server's msg through in the event
                // instead of showing a toast.
                requestEvent.setMessage(message);
            }
        } catch (Exception e) {
            Log.e("MatchManager.run error",e);
        }finally{
            // A plain post, not sticky, so only subscribers registered at this moment receive the
            // page.
            EventBus.getDefault().post(requestEvent);
        }
    }
}

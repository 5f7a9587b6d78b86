/*
 * Loads one page of upcoming-broadcast entries from the advance-list endpoint, turns each JSON
 * item into a "forecast" ViewModel row and reports the page through a ViewModelPageEvent. The
 * event is created before the request, filled in only when parsing succeeds, and posted from the
 * finally block. A subscriber therefore gets one event per run whether the request succeeds,
 * returns a business error or throws. ok is set to true only on the path that reaches the end of
 * the try block.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.ViewModelPageEvent;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdvanceListTask implements Runnable{
    /**
     * Page position sent in the URL; it is also copied into the event as the request offset so a
     * listener can match the reply to the request it made.
     */
    private int offset;

    AdvanceListTask(LiveManager manager, int offset) {
        this.offset=offset;
    }

    @Override
    public final void run() {
        ViewModelPageEvent ltEv = new ViewModelPageEvent();
        ltEv.setRequestOffset(this.offset);
        try {
            HttpRequest request = HttpRequest.get(AppConfig.getAdvanceListURL(this.offset));
            Log.d("LiveManager.tryGetAdvniceListData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("LiveManager.tryGetAdvniceListData code:{}", code);
            Log.d("LiveManager.tryGetAdvniceListData body:{}", body);
            // A non-200 HTTP status is thrown into the catch block, so the event is still posted,
            // with ok unset and no message.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            }
            final JSONObject jsonObject = new JSONObject(body);
            int statusCode = jsonObject.getInt("code");
            String message = jsonObject.getString("msg");
            // Any service code other than 10000 shows the server's msg as a toast and returns; the
            // finally block still posts the event without data or message.
            if (statusCode != 10000) {
                Toaster.show(message);
                return;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            if (result == null || result.equals("")) {
                // The event carries the text meaning there is no more content, so a paging list
                // can tell the end of data apart from a failed request.
                ltEv.setMessage("没有更多内容了");
                return;
            }
            //解析数据
            JSONArray jsonArray = result.getJSONArray("list");
            // Sized to the item count up front because every item becomes exactly one row.
            List<ViewModelAble> models = new ArrayList<>(jsonArray.length());
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                ViewModel row = new ViewModel("forecast");
                row.setTitle(item.getString("name"));
                row.setImg(item.getString("photo"));
                // start time and host name use optString and become empty when missing, but
                // getJSONObject("user_info") throws when that object is absent, which drops the
                // whole page into the catch block.
                row.setSubTitle(String.format("开播时间: %s  %s", item.optString("format_start_time"), item.getJSONObject("user_info").optString("name")));
                row.setAction("ixsatro://collection?collectionId=" + item.getString("collection_id"));
                models.add(row);
            }

            ltEv.setData(models);
            // The server's offset for the next request; optInt yields 0 when the key is missing.
            ltEv.setResultOffset(result.optInt("offset"));
            ltEv.setOk(true);
        } catch (Exception e) {
            Log.e("tryGetAdvniceListData.run error",e);
        }finally {
            EventBus.getDefault().post(ltEv);
        }
    }
}

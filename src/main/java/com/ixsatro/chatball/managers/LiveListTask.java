/*
 * Loads one page of live rooms at the given offset and posts a ListLoadEvent with the rows and the
 * server's next offset. The event is created first with the request offset and posted from the
 * finally block on every path. It reports three kinds of empty outcome: a business error shown as
 * a toast, an absent result ("no data") and a missing list ("no more content"). Each row links to
 * the split-screen or the normal live route depending on the room type.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.ListLoadEvent;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveListTask implements Runnable{

    /**
     * Echoed into the event as the request offset so listeners can tell which page request this
     * reply answers.
     */
    private int offset;

    LiveListTask(LiveManager manager, int offset) {
        this.offset = offset;
    }

    @Override
    public final void run() {
        ListLoadEvent ltEv = new ListLoadEvent();
        ltEv.setRequestOffset(this.offset);
        try {
           HttpRequest request = HttpRequest.get(AppConfig.getLiveListURL(this.offset));
            Log.d("LiveManager.tryGetLiveListData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("LiveManager.tryGetLiveListData code:{}", code);
            Log.d("LiveManager.tryGetLiveListData body:{}", body);
            // A non-200 status is thrown to the catch block, so the event is posted without data,
            // message or ok.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            }
            final JSONObject jsonObject = new JSONObject(body);
            int statusCode = jsonObject.getInt("code");
            String message = jsonObject.getString("msg");
            // A business error only shows a toast; the posted event carries no message of its own.
            if (statusCode != 10000) {
                Toaster.show(message);
                return;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            if (result == null || result.equals("")) {
               //暂无数据
                ltEv.setMessage("暂无数据");
                return;
            }
            // isNull is true for both a missing key and a JSON null, and both are treated as the
            // end of paging, not as an error.
            if (result.isNull("list")){
                ltEv.setMessage("没有更多内容");//没有更多内容
                return;
            }
            JSONArray jsonArray = result.getJSONArray("list");
            // One row per item, so the list is sized to the array length.
            final List<ViewModelAble> models = new ArrayList<>(jsonArray.length());
            //解析数据
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                ViewModel row = new ViewModel("live");
                row.setTitle(item.getString("room_name"));
                row.setImg(item.getString("room_photo"));
                // getJSONObject("user_info") throws when the object is missing, which discards the
                // whole page, while the count falls back to 0.
                row.setSubTitle(String.format("%s人正在观看直播  %s", item.optInt("room_user_count"), item.getJSONObject("user_info").optString("name")));
                // The same routing as the home tab: "split_screen" opens live2, and anything else
                // opens live.
                if("split_screen".equals(item.optString("type"))){
                    row.setAction("ixsatro://live2?roomId=" + item.getString("room_id"));
                }else {
                    row.setAction("ixsatro://live?roomId=" + item.getString("room_id"));
                }
                models.add(row);
            }


            ltEv.setData(models);
            // optInt gives 0 when the server omits the offset.
            ltEv.setResultOffset(result.optInt("offset"));
            ltEv.setOk(true);
        } catch (Exception e) {
          Log.e("tryGetLiveListData.run error",e);
        }finally {
            EventBus.getDefault().post(ltEv);
        }
    }
}

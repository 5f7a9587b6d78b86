/*
 * Fetches one page of the full anchor list with a blocking HTTP GET and reports it as an
 * AnchorAllListEvent. The event carries the requested offset and, on success, the parsed bean plus
 * the offset the server returns for the next page. The event is posted once from the finally block
 * whatever happens, so subscribers tell failures apart by the ok flag not being set.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.JSONHelper;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.bean.AnchorAllListBean;
import com.ixsatro.chatball.event.AnchorAllListEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

final class AllAnchorTask implements Runnable {
    /**
     * Passed to the URL builder as-is and echoed on the event so a receiver can match a reply to
     * its request.
     */
    private String offset;

    AllAnchorTask(AnchorManager anchorManager, String offset) {
        this.offset = offset;
    }

    @Override
    public final void run() {
        final AnchorAllListEvent event = new AnchorAllListEvent();
        event.setRequestOffset(offset);
        try {
            // get() only builds the request; code() below is what sends it and blocks the running
            // thread.
            HttpRequest request = HttpRequest.get(AppConfig.getAllAnchor(offset));
            Log.d("AnchorManager.tryGetAllAnchorData request:{}", request);
            int code = request.code();
            String body = request.body();
            Log.d("AnchorManager.tryGetAllAnchorData code:{}", code);
            Log.d("AnchorManager.tryGetAllAnchorData", body);
            // A non-200 status is turned into an exception so it lands in the catch and is only
            // logged; the event still goes out with ok unset.
            if (code != 200) {
                throw new RuntimeException("code error:" + code);
            } else {
                JSONObject jsonObject = new JSONObject(body);
                int das_returnCode = jsonObject.getInt("code");
                String das_msg = jsonObject.getString("msg");
                if (das_returnCode == 10000) { //返回结果正确
                    // The list is read only as a presence check; the bean is parsed from the whole
                    // body, which is why listBean.result.offset is reachable.
                    JSONObject dataObject = jsonObject.getJSONObject("result");
                    JSONArray tempDataArray = dataObject.getJSONArray("list");
                    if (tempDataArray != null && !tempDataArray.equals("")) {//数据不为空
                        AnchorAllListBean listBean = JSONHelper.parseData(body, AnchorAllListBean.class);
                        event.setData(listBean);
                        event.setOk(true);
                        event.setResultOffset(listBean.result.offset);
                    } else {
                        event.setMessage("暂无数据");
                    }
                }else {
                    // A server-side error code shows its msg as a toast and leaves the event with
                    // neither data nor message.
                    Toaster.show(das_msg);
                }
            }
        } catch (Exception e) {
            Log.e("tryGetAllAnchorData.run error", e);
        }finally {
            // Posting in finally gives exactly one event per run, including after a parse error or
            // an HTTP failure.
            EventBus.getDefault().post(event);
        }
    }

}

/*
 * Loads the product list on a background thread and returns the outcome as an Android Message,
 * with the same status handling as the alliance team task. Success means HTTP 200 with JSON code
 * 10000. In that case obj holds the raw JSONArray from "result", not parsed beans, and what is 1.
 * Otherwise what stays 0 and obj carries an error text. The params passed to doInBackground are
 * never read.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.Config;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class GetProductionListTask extends BaseAsyncTask<String, String, Message> {

    public GetProductionListTask(FragmentActivity activity) {
        super(activity);
        // Turns on the base task's dialog flag, which the alliance team task leaves unset.
        setShowDialog(true);
    }

    @Override
    protected Message doInBackground(String... params) {

        Message message = new Message();
        message.obj = "获取商品列表失败,请稍后再试";
        try {
            HttpRequest request = HttpRequest.get(Config.getApiURL("Product/getProductList"));
            Log.d("GetProductionListTask request:{}", request);
            final int code = request.code();
            String body = request.body();
            Log.d("GetProductionListTask code:{}",code);
            Log.d("GetProductionListTask body:{}",body);
            if (code == 200) {
                JSONObject jb = new JSONObject(body);
                final int resultCode = jb.getInt("code");
                if (resultCode==10000) {
                    // The caller receives an org.json JSONArray and has to read each product from
                    // it.
                    message.obj = jb.getJSONArray("result");
                    message.what =1;
                }else if(resultCode==-6){
                    // The -6 code posts a conflict event and keeps the default failure text in
                    // obj.
                    EventBus.getDefault().post(StatusCodeEvent.conflict());
                }  else{
                    message.obj=jb.optString("msg",(String) message.obj);
                }
            } else {
                // A non-200 status is thrown into the catch, so the caller only sees the default
                // failure message.
                throw new RuntimeException("code error:" + code);
            }
        } catch (Exception e) {
            Log.e("GetProductionListTask error", e);
        }
        return message;
    }
}

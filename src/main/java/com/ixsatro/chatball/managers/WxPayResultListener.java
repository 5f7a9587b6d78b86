/*
 * The WeChat counterpart of AliPayResultListener: when order creation finishes with what == 1 and
 * the request type is wx_pay, the order JSON is passed to AppPayManager.doWxPay.
 */
package com.ixsatro.chatball.managers;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.task.CreateOrderTask;

import org.json.JSONObject;

final class WxPayResultListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private AppPayManager manager;
    private CreateOrderTask payRequest;

    WxPayResultListener(AppPayManager appPayManager, CreateOrderTask task, CreateOrderTask payRequest2) {
        // Binds this inner listener to its enclosing task instance, which the inner class needs.
        task.super();
        manager = appPayManager;
        payRequest = payRequest2;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        // Any other what value stops after the base class handling, so no payment starts.
        if (msg.what == 1) {
            JSONObject obj = (JSONObject) msg.obj;
            Log.d("AppPayManager.onPostExecute {}", obj);
            if (payRequest.getType().equals("wx_pay")) {
                manager.doWxPay(obj);
            }
        }
    }
}

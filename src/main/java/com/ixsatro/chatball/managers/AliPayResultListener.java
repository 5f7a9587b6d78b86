/*
 * Waits for an order-creation task to finish and, for Alipay orders only, passes the server's
 * order JSON to AppPayManager.doAliPay.
 */
package com.ixsatro.chatball.managers;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.task.CreateOrderTask;

import org.json.JSONObject;

final class AliPayResultListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private AppPayManager manager;
    private CreateOrderTask payRequest;

    AliPayResultListener(AppPayManager pm, CreateOrderTask task, CreateOrderTask orderTask) {
        // AsyncTaskListener is an inner class, so this qualified super call binds the listener to
        // its enclosing task instance.
        task.super();
        this.manager = pm;
        this.payRequest = orderTask;
    }

    @Override
    public final void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        // Only what == 1 carries a JSONObject in obj; any other result stops after the base
        // handling.
        if (msg.what == 1) {
            JSONObject jsonObject = (JSONObject) msg.obj;
            if (payRequest.getType().equals("ali_pay")) {
                manager.doAliPay(jsonObject);
            }
        }
    }
}

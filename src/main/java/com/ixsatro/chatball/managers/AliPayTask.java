/*
 * Runs the blocking Alipay SDK pay call for an order the server already created, then routes on
 * the returned status. A success status schedules AliPayOrderReportTask to confirm the order. Any
 * other status posts a failed ConfigureEvent-free ConfirmResultEvent on EventBus for the payment
 * screens.
 */
package com.ixsatro.chatball.managers;

import com.alipay.sdk.app.PayTask;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.event.ConfirmResultEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class AliPayTask implements Runnable {
    /**
     * Left package-visible so AliPayOrderReportTask can read order_id from this same order after
     * payment.
     */
    final JSONObject payOrder;
    private AppPayManager manager;

    AliPayTask(AppPayManager manager, JSONObject payOrder) {
        this.manager = manager;
        this.payOrder = payOrder;
    }

    public final void run() {
        String payInfoString;
        // The SDK's payment UI is shown over the current top activity; pay() blocks until it
        // returns, so run has to be on a worker thread.
        PayTask AliPay = new PayTask(CoreBaseActivity.getTopActivity());
        payInfoString = payOrder.optString("pay_info");
        Log.d("AppPayManager.doAliPay payInfoString:{}", payInfoString);
        AliPayResult aliPayResult = new AliPayResult(manager, AliPay.pay(payInfoString));
        // 9000 and 8000 both lead to order confirmation; 6001 gets the cancel message, and every
        // other status, including null, falls to the generic failure message.
        if ("9000".equals(aliPayResult.getResultStatus()) || "8000".equals(aliPayResult.getResultStatus())) {
            CoreApp.getInstance().runOnUiTread(new AliPayOrderReportTask(this));
        } else if ("6001".equals(aliPayResult.getResultStatus())) {
            EventBus.getDefault().post(new ConfirmResultEvent("ali_pay", false, "取消购买"));
        } else {
            EventBus.getDefault().post(new ConfirmResultEvent("ali_pay", false, "购买失败 请联系客服QQ ：1234567890"));
        }
    }
}

/*
 * Confirms a finished Alipay order with the server; AliPayTask hands it to CoreApp.runOnUiTread
 * once the SDK returns a success status.
 */
package com.ixsatro.chatball.managers;

import com.ixsatro.chatball.task.ConfirmOrderTask;

final class AliPayOrderReportTask implements Runnable {
    private AliPayTask task;

    AliPayOrderReportTask(AliPayTask aliPayTask) {
        this.task = aliPayTask;
    }

    public final void run() {
        new ConfirmOrderTask("ali_pay", task.payOrder.optString("order_id")).doTask(new String[0]);
    }
}

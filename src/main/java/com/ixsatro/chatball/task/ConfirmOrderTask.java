/*
 * Polls the server for whether an order has been paid, showing a non-cancelable progress dialog
 * over the top activity. confirmOrder runs on the background thread and sends up to five status
 * requests, three seconds apart, stopping at the first one that reports a paid status. The outcome
 * goes out two ways: as a ConfirmResultEvent posted on the default EventBus, and as the obj of the
 * returned Message.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.activity.ActivityStack;
import com.ixsatro.chatball.event.ConfirmResultEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public final class ConfirmOrderTask extends BaseAsyncTask {

    private String payInfo;

    private String orderId;

    public ConfirmOrderTask(String payInfo, String orderId) {
        super(ActivityStack.getTopActivity());
        setIsCancelable(false);
        setShowDialog(true, "正在确认支付结果...");
        this.payInfo = payInfo;
        this.orderId = orderId;
    }

    /**
     * Worst case is five unpaid replies, each followed by a 3000 ms sleep, so about 15 seconds
     * plus request time before giving up.
     */
    private Message confirmOrder() {
        Message msg = new Message();
        for (int i = 0; i < 5; i++) {
            try {
                HttpRequest request = HttpRequest.post(AppConfig.getApiURL("Order/getOrderStatus", "order_id", orderId));
                Log.d("AppPayManager doConfirmOrder:{}", request);
                int code = request.code();
                String body = request.body();
                Log.d("AppPayManager doConfirmOrder:{}", code);
                Log.d("AppPayManager doConfirmOrder:{}", body);

                // isOk becomes true only when the HTTP code is 200, the JSON code is 10000 and
                // result.status equals "success_pay". Any other reply counts as not yet paid and
                // leads to another try.
                boolean isOk = false;
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.getInt("code");
                    if (status == 10000) {
                        isOk = "success_pay".equals(jsonObject.getJSONObject("result").getString("status"));
                    }
                }
                if (isOk) {
                    MobclickAgent.onEvent(CoreApp.getInstance(), "60006");
                    msg.obj = new ConfirmResultEvent(payInfo, true, "您已成功完成购买");
                    EventBus.getDefault().post(msg.obj);
                    // Returning here skips the fallback below, so each run posts exactly one
                    // event.
                    return msg;
                } else {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        Log.e("doAliPay.run error", e);
                    }
                }

            } catch (Exception e) {
                Log.e("doAliPay.run error", e);
                break;
            }
        }

        // Reached after five unpaid replies or after any exception. setToBeConfirm(true) flags the
        // event for its subscribers as still awaiting confirmation.
        msg.obj = new ConfirmResultEvent(payInfo, true, "购买失败 请联系客服QQ ：10000000").setToBeConfirm(true);
        EventBus.getDefault().post(msg.obj);
        return msg;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return confirmOrder();
    }

}

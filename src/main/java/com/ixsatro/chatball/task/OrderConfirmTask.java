/*
 * Confirms a payment by polling the server's order status up to five times, with a three-second
 * sleep after each unconfirmed attempt. A confirmed order records an analytics event, posts a
 * successful PayResultEvent on the default EventBus and returns it in the Message. Any exception
 * stops polling at once. Otherwise a PayResultEvent marked to-be-confirmed, with a contact-support
 * text, is posted and returned.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.Config;
import com.ixsatro.chatball.activity.BaseActivity;
import com.ixsatro.chatball.event.PayResultEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmTask extends BaseAsyncTask<String, String, Message> {
    private String orderId;
    private String type;

    public OrderConfirmTask(String type, String orderId) {
        super(BaseActivity.getTopActivity());
        // Not cancelable, so the dialog stays up for the whole run: up to five requests and five
        // 3000 ms sleeps, one of them after the last attempt, so more than fifteen seconds.
        setIsCancelable(false);
        setShowDialog(true, "正在确认支付结果...");
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    protected Message doInBackground(String... params) {
        Message message = new Message();
        for (int i = 0; i < 5; i++) {
            try {
                if (doConfirmOrder(orderId)) {
                    MobclickAgent.onEvent(CoreApp.getInstance(), "60006");
                    PayResultEvent event = new PayResultEvent(type, true, "您已成功完成购买");
                    message.obj = event;
                    EventBus.getDefault().post(event);
                    return message;
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged, and polling goes on with the next
                    // attempt.
                    Log.e("doAliPay.run error", e);
                }
            } catch (Exception e) {
                Log.e("doAliPay.run error", e);
                break;
            }
        }
        PayResultEvent event = new PayResultEvent(type, true, "购买失败 请联系客服QQ ：1234567890")
                .setToBeConfirm(true);
        EventBus.getDefault().post(
                event);
        message.obj = event;
        return message;
    }

    /**
     * Returns true only when the HTTP status is 200, the JSON code is 10000 and result.status
     * equals success_pay. A non-200 reply gives false, so the caller retries, while missing keys
     * or malformed JSON throw and end polling.
     */
    private boolean doConfirmOrder(String orderId) throws JSONException {
        boolean result = false;
        HttpRequest request = HttpRequest.post(Config.getApiURL("Order/getOrderStatus","order_id",orderId));
        Log.d("AppPayManager doConfirmOrder:{}", request);
        int code = request.code();
        String body = request.body();
        Log.d("AppPayManager doConfirmOrder:{}", code);
        Log.d("AppPayManager doConfirmOrder:{}", body);
        if (code == 200) {
            JSONObject jb = new JSONObject(body);
            int resultCode = jb.getInt("code");
            if (resultCode == 10000) {
                JSONObject resultJson = jb.getJSONObject("result");
                result = "success_pay".equals(resultJson.getString("status"));
            }
        }
        return result;
    }
}

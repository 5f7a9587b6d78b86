/*
 * Singleton manager that runs purchases. Each buy call creates a server order through
 * CreateOrderTask with the channel name and a listener that holds this manager. doAliPay and
 * doWxPay then take the order JSON on to the payment SDKs. The WeChat API object is created and
 * registered in onAppStart, which must run before any WeChat payment. ConfirmResultEvent reports
 * the outcome: a confirmed success refreshes the user info, and every result is shown in a dialog.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.event.ConfirmResultEvent;
import com.ixsatro.chatball.task.CreateOrderTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 支付管理类：先向服务器创建订单，再交给支付宝或微信支付
 */
public class AppPayManager extends BaseManager {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static AppPayManager instance;

    private IWXAPI iwxapi;

    public AppPayManager() {
        // Only one instance may exist: a second construction throws, and getInstance returns null
        // until the first one is made.
        if (instance != null) throw new RuntimeException("using getInstance");
        instance = this;
    }

    public static AppPayManager getInstance() {
        return instance;
    }

    @Override
    public void onAppStart(Context context) {
        super.onAppStart(context);
        // iwxapi stays null until this runs, and doWxPay depends on it.
        iwxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        iwxapi.registerApp(WX_APP_ID);
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * 支付宝购买
     */
    public void aliPay(String productId) {
        CreateOrderTask task = new CreateOrderTask("ali_pay", productId);
        task.setListener(new AliPayResultListener(this, task, task));
        task.doTask();
    }

    /**
     * 微信购买
     */
    public void weiXinPay(String productId) {
        CreateOrderTask task = new CreateOrderTask("wx_pay", productId);
        task.setListener(new WxPayResultListener(this, task, task));
        task.doTask();
    }

    // PayTask.pay blocks, so the Alipay flow runs on the pool.
    void doAliPay(JSONObject payOrder) {
        CoreApp.getThreadPool().execute(new AliPayTask(this, payOrder));
    }

    /**
     * 支付结果: shown to the user; a confirmed purchase reloads the balance.
     */
    public void onEventMainThread(ConfirmResultEvent event) {
        // Only a success that needs no further confirmation reloads the user info; a pending or
        // failed result is only shown.
        if (event.isOk() && !event.isToBeConfirm()) {
            UserManager.getInstance().tryFetchUserInfo();
        }
        // Every result, success or failure, is shown as an alert with the event's message.
        DialogUtils.alert(null, event.getMessage(), null, null);
    }

    void doWxPay(JSONObject payOrder) {
        PayReq req = new PayReq();
        req.appId = payOrder.optString("appid");
        req.partnerId = payOrder.optString("partnerid");
        req.prepayId = payOrder.optString("prepayid");
        req.nonceStr = payOrder.optString("noncestr");
        req.timeStamp = payOrder.optString("timestamp");
        req.packageValue = payOrder.optString("package");
        req.sign = payOrder.optString("sign");
        // The server's order_id is attached as extData. The other fields copy the JSON keys one to
        // one, and optString gives "" for a missing key.
        req.extData = payOrder.optString("order_id");
        iwxapi.sendReq(req);
    }
}

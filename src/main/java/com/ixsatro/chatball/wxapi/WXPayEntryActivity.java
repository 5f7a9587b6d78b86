/*
 * Hands the WeChat callback intent to the IWXAPI kept by AppPayManager, which reports back through
 * onResp. The activity finishes at once and shows nothing.
 */
package com.ixsatro.chatball.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.event.ConfirmResultEvent;
import com.ixsatro.chatball.managers.AppPayManager;
import com.ixsatro.chatball.task.ConfirmOrderTask;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

/**
 * WeChat Pay answers here (AppPayManager.doWxPay): a paid answer is confirmed with the server by
 * ConfirmOrderTask, as an Alipay 9000 is; otherwise the outcome is posted as AliPayTask does.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPayManager.getInstance().getIwxapi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The raw errCode is logged for every response, before the type check.
        Log.d("WXPayEntryActivity.onResp errCode:{}", resp.errCode);
        // Only pay responses are handled; any other type is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode chooses the outcome. Success goes to the server for confirmation, while a
            // cancel and every other code are posted as failed ConfirmResultEvents tagged wx_pay,
            // each with its own message.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // extData carries the order_id (AppPayManager.doWxPay).
                new ConfirmOrderTask("wx_pay", ((PayResp) resp).extData).doTask();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // A cancel differs from a failure only in the message shown.
                EventBus.getDefault().post(new ConfirmResultEvent("wx_pay", false, "取消购买"));
            } else {
                EventBus.getDefault().post(new ConfirmResultEvent("wx_pay", false, "购买失败 请联系客服QQ ：1234567890"));
            }
        }
    }
}

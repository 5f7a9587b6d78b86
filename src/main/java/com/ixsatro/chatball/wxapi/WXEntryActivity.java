/*
 * Receives WeChat's callback intent. onCreate hands it to the IWXAPI kept by AppPayManager, which
 * calls back onReq or onResp, and then finishes straight away.
 */
package com.ixsatro.chatball.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixsatro.chatball.managers.AppPayManager;
import com.ixsatro.chatball.managers.SNSManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权登录和分享的结果交给SNSManager，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPayManager.getInstance().getIwxapi().handleIntent(getIntent(), this);
        // The activity shows nothing; it closes once the intent has been handled.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SNSManager.getInstance().onWXLogin((SendAuth.Resp) resp);
        } else if (resp instanceof SendMessageToWX.Resp) {
            SNSManager.getInstance().onWXShare((SendMessageToWX.Resp) resp);
        }
    }
}

// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk.openapi): the API to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** The answer comes back as an intent to the app's wxapi.WXEntryActivity (wxapi.WXPayEntryActivity for pay). */
    boolean sendReq(BaseReq req);

    /** Hands the answer carried by an intent from sendReq to handler.onResp. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

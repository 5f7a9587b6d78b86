// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk.openapi): plays the WeChat app, which
// answers each request as if the user agreed (sign-in gives a fresh auth code, a share is sent) but never pays.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    private static final String TYPE = "_wxapi_command_type";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = !TextUtils.isEmpty(id) && id.equals(appId);
                return registered;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true, with no check; the real SDK reports whether the WeChat app is
                // installed.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!registered) {
                    return false;
                }
                Intent answer = new Intent();
                String entry = ".wxapi.WXEntryActivity";
                if (req instanceof SendAuth.Req) {
                    SendAuth.Req auth = (SendAuth.Req) req;
                    if (TextUtils.isEmpty(auth.scope)) {
                        return false;
                    }
                    // The auth code is a random local string, not one issued by WeChat.
                    answer.putExtra(TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                            .putExtra("code", UUID.randomUUID().toString().replace("-", ""))
                            .putExtra("state", auth.state);
                } else if (req instanceof SendMessageToWX.Req) {
                    if (((SendMessageToWX.Req) req).message == null) {
                        return false;
                    }
                    answer.putExtra(TYPE, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
                } else if (req instanceof PayReq) {
                    PayReq pay = (PayReq) req;
                    // no payment is ever made here: the user leaves WeChat Pay without paying
                    answer.putExtra(TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                            .putExtra("errCode", BaseResp.ErrCode.ERR_USER_CANCEL)
                            .putExtra("prepayId", pay.prepayId)
                            .putExtra("extData", pay.extData);
                    entry = ".wxapi.WXPayEntryActivity";
                } else {
                    return false;
                }
                answer.putExtra("transaction", req.transaction)
                        .setClassName(context.getPackageName(), context.getPackageName() + entry)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The answer arrives at once by starting the app's own entry activity in a new
                // task without opening WeChat; the real SDK hands the request to the WeChat app,
                // which calls that activity later.
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                switch (intent == null ? 0 : intent.getIntExtra(TYPE, 0)) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        SendAuth.Resp auth = new SendAuth.Resp();
                        auth.code = intent.getStringExtra("code");
                        auth.state = intent.getStringExtra("state");
                        resp = auth;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        resp = new SendMessageToWX.Resp();
                        break;
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        PayResp pay = new PayResp();
                        pay.prepayId = intent.getStringExtra("prepayId");
                        pay.extData = intent.getStringExtra("extData");
                        resp = pay;
                        break;
                    default:
                        return false;
                }
                resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra("transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }
}

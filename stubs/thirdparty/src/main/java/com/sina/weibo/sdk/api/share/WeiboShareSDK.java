// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk.api.share): sign-in and share, answered here as if the user agreed.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class WeiboShareSDK {
    /** Tokens handed out, with their user id. */
    private static final Map<String, String> tokens = new HashMap<>();

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            private boolean registered;

            @Override
            public boolean registerApp() {
                // Registration only checks that the app key is not empty; nothing is sent to
                // Weibo.
                registered = !TextUtils.isEmpty(appKey);
                return registered;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                       String token, final WeiboAuthListener listener) {
                final Bundle values = new Bundle();
                final String error;
                if (!registered) {
                    error = "app not registered";
                } else if (request.multiMessage == null
                        || (request.multiMessage.textObject == null && request.multiMessage.mediaObject == null)) {
                    error = "empty message";
                } else {
                    error = null;
                    synchronized (tokens) {
                        // No sign-in screen appears: an empty or unknown token becomes a random
                        // token and uid held only in this process's map, so tokens from before a
                        // restart count as unknown.
                        if (TextUtils.isEmpty(token) || !tokens.containsKey(token)) {
                            token = UUID.randomUUID().toString().replace("-", "");
                            tokens.put(token, String.valueOf(1000000000L + new Random().nextInt(999999999)));
                        }
                        values.putString("uid", tokens.get(token));
                    }
                    values.putString("access_token", token);
                    values.putString("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                    values.putString("expires_in", String.valueOf(30 * 24 * 3600));
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (error != null) {
                        listener.onWeiboException(new WeiboException(error));
                    } else {
                        listener.onComplete(values);
                    }
                });
                return error == null;
            }
        };
    }
}

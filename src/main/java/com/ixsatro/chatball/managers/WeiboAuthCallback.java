/*
 * Handles the Weibo authorization result. On completion, the returned Bundle is parsed into an
 * Oauth2AccessToken, stored through VideoController2.writeAccessToken, and a success toast is
 * shown. An exception shows an error toast and logs it, and cancel shows a plain toast. The
 * SNSManager argument is not kept.
 */
package com.ixsatro.chatball.managers;

import android.os.Bundle;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.ixsatro.chatball.widgets.VideoController2;

final class WeiboAuthCallback implements WeiboAuthListener {
    WeiboAuthCallback(SNSManager snsManager) {
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);

        VideoController2.writeAccessToken(accessToken);

        Toaster.ok("已分享到微博");
    }

    @Override
    public void onWeiboException(WeiboException e) {
       Toaster.error("分享到微博出错了");
        Log.e("SNSManager.onWeiboException ", e);
    }

    @Override
    public void onCancel() {
        Toaster.show("已取消");
    }
}

/*
 * Turns the outcome of a QQ share into a toast: completion shows an ok toast, an error shows an
 * error toast and cancel shows a plain one. The SNSManager argument is not kept.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.helper.Toaster;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {
    QqShareListener(SNSManager snsManager) {
    }

    @Override
    public void onComplete(Object response) {
        Toaster.ok("已分享到QQ");
    }

    @Override
    public void onError(UiError e) {
        Toaster.error("分享失败");
    }

    @Override
    public void onCancel() {
        Toaster.show("已取消");
    }
}

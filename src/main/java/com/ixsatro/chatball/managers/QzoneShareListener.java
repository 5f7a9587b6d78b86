/*
 * Turns the outcome of a Qzone share into a toast: completion shows an ok toast, while both error
 * and cancel use the plain Toaster.show. The SNSManager argument is not kept.
 */
package com.ixsatro.chatball.managers;

import com.github.valrolio.giraffe.helper.Toaster;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QzoneShareListener implements IUiListener {
    QzoneShareListener(SNSManager snsManager) {
    }

    @Override
    public void onComplete(Object response) {
        Toaster.ok("已分享到QQ空间");
    }

    @Override
    public void onError(UiError e) {
        Toaster.show("分享失败");
    }

    @Override
    public void onCancel() {
        Toaster.show("已取消");
    }
}

/*
 * Handles taps on the share sheet's targets. The dialog is dismissed first in every case, then the
 * dialog's ShareInfo goes to the matching SNSManager call.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.SNSManager;

final class ShareDialogClickListener implements View.OnClickListener {
    private ShareDialogFragment dialog;

    ShareDialogClickListener(ShareDialogFragment dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        if (view.getId() == R.id.weixin) {
            // share2Weixin gets false for the weixin button and true for pengyouquan; an id
            // matching no target only dismisses the dialog.
            SNSManager.getInstance().share2Weixin(this.dialog.shareInfo, false);
        } else if (view.getId() == R.id.pengyouquan) {
            SNSManager.getInstance().share2Weixin(this.dialog.shareInfo, true);
        } else if (view.getId() == R.id.qq) {
            SNSManager.getInstance().share2QQ(this.dialog.shareInfo);
        } else if (view.getId() == R.id.weibo) {
            SNSManager.getInstance().share2Weibo(this.dialog.shareInfo);
        }
    }
}

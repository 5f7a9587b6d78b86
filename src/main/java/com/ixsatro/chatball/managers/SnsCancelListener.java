/*
 * When the progress dialog is cancelled, dismisses it and sets SNSManager.progressDialog to null.
 * Later checks of that field then see no dialog.
 */
package com.ixsatro.chatball.managers;

import android.content.DialogInterface;

final class SnsCancelListener implements DialogInterface.OnCancelListener {

    private final SNSManager snsManager;

    SnsCancelListener(SNSManager snsManager) {
        this.snsManager = snsManager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        snsManager.progressDialog = null;
    }
}

/*
 * One listener serves both buttons of a two-button dialog: it always dismisses the dialog first,
 * then picks the callback from the clicked view's id.
 */
package com.ixsatro.chatball.dialogs;

import android.app.Dialog;
import android.view.View;

import com.ixsatro.chatball.R;

final class ConfirmClickListener implements View.OnClickListener {
    private java.lang.Runnable okListener;
    private java.lang.Runnable cancelListener;
    private Dialog dialog;

    ConfirmClickListener(Dialog d, java.lang.Runnable ok, java.lang.Runnable cancel) {
        dialog = d;
        okListener = ok;
        cancelListener = cancel;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Any view other than btnOk, btnCancel included, takes the cancel path; a null callback on
        // either side just leaves the dialog closed.
        if (v.getId() == R.id.btnOk) {
            if (okListener != null) {
                okListener.run();
            }
        } else {
            if (cancelListener!=null) {
                cancelListener.run();
            }
        }
    }
}

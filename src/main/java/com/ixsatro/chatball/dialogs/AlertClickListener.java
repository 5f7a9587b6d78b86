/*
 * Dismisses its dialog before running the optional OK callback, so a null callback only closes the
 * dialog and a callback that opens a new dialog runs after the old one is gone.
 */
package com.ixsatro.chatball.dialogs;

import android.app.Dialog;
import android.view.View;

final class AlertClickListener implements View.OnClickListener {
    private java.lang.Runnable okListener;
    private Dialog dialog;

    AlertClickListener(Dialog d, java.lang.Runnable ok) {
        dialog = d;
        okListener = ok;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (okListener != null) {
            okListener.run();
        }
    }
}

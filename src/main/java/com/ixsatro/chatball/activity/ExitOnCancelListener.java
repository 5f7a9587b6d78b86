/*
 * Dialog cancel listener that finishes the held activity, so cancelling the dialog (for example
 * with the back key) also closes the screen.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;

final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    private LiveVideoActivity activity;

    ExitOnCancelListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}

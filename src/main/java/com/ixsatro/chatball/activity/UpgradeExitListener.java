/*
 * Finishes the upgrade helper activity when its dialog button is pressed, without touching the
 * download service or posting any event.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;

final class UpgradeExitListener implements DialogInterface.OnClickListener {
    private UpgradeHelperActivity activity;

    UpgradeExitListener(final UpgradeHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}

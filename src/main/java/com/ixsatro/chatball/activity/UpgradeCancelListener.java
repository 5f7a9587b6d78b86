/*
 * Finishes UpgradeHelperActivity on any click of the dialog button it is attached to, ignoring
 * which button index is passed.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;

final class UpgradeCancelListener implements DialogInterface.OnClickListener {
    private UpgradeHelperActivity activity;

    

UpgradeCancelListener(UpgradeHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}

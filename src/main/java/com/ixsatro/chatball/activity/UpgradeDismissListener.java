/*
 * Only dismisses its own dialog, leaving the upgrade helper activity open, unlike the cancel, exit
 * and start actions, which finish it.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;

final class UpgradeDismissListener implements DialogInterface.OnClickListener {
    UpgradeDismissListener(final UpgradeHelperActivity activity) {
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}

/*
 * Cancel action of the upgrade dialog. It clears the download notice through
 * UpgradeDownloadService, posts a DownloadActionEvent with code 1 on the default EventBus, then
 * closes the helper activity.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;

import com.ixsatro.chatball.event.DownloadActionEvent;
import com.ixsatro.chatball.widgets.UpgradeDownloadService;

import de.greenrobot.event.EventBus;

final class UpgradeCancelListener2 implements DialogInterface.OnClickListener {
    private UpgradeHelperActivity activity;

    UpgradeCancelListener2(final UpgradeHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        UpgradeDownloadService.cancleNotice();
        EventBus.getDefault().post(new DownloadActionEvent(1));
        activity.finish();
    }
}

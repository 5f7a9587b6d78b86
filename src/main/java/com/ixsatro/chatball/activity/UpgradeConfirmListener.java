/*
 * Starts installing an upgrade by posting an InstallAPKEvent on the default EventBus, with the
 * version's APK file name stored under apkFile, and then finishes the helper activity. The event
 * reaches whatever is subscribed to it.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;

import com.ixsatro.chatball.event.InstallAPKEvent;
import com.ixsatro.chatball.model.VersionInfo;

import de.greenrobot.event.EventBus;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    private UpgradeHelperActivity activity;
    private VersionInfo info;

    

UpgradeConfirmListener(UpgradeHelperActivity activity, VersionInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EventBus.getDefault().post(new InstallAPKEvent().set("apkFile", this.info.getAPKFileName()));
        this.activity.finish();
    }
}

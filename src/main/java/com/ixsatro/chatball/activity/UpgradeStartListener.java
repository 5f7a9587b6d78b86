/*
 * Starts the upgrade download. It posts a DownloadActionEvent with code 1, then starts
 * UpgradeDownloadService from the application context with the version info as the versionInfo
 * extra, and finally finishes the helper activity.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.event.DownloadActionEvent;
import com.ixsatro.chatball.model.VersionInfo;
import com.ixsatro.chatball.widgets.UpgradeDownloadService;

import de.greenrobot.event.EventBus;

final class UpgradeStartListener implements DialogInterface.OnClickListener {
    private UpgradeHelperActivity activity;
    private CoreApp app;
    private VersionInfo info;

    UpgradeStartListener(final UpgradeHelperActivity activity, final CoreApp app, final VersionInfo info) {
        this.activity = activity;
        this.app = app;
        this.info = info;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        EventBus.getDefault().post(new DownloadActionEvent(1));
        final Intent intent = new Intent(app, UpgradeDownloadService.class);
        // VersionInfo must be Serializable or Parcelable for putExtra to accept it. Starting the
        // service from the app context keeps it independent of the activity that finishes next.
        intent.putExtra("versionInfo", info);
        app.startService(intent);
        activity.finish();
    }
}

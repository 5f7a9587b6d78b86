/*
 * Starts the upgrade download when the dialog button is clicked. It launches
 * UpgradeDownloadService from the application context, with the VersionInfo under versionInfo. It
 * then dismisses only the dialog and leaves the helper activity open.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.model.VersionInfo;
import com.ixsatro.chatball.widgets.UpgradeDownloadService;

final class UpgradeDownloadListener implements DialogInterface.OnClickListener {
    private CoreApp app;
    private VersionInfo info;

    

UpgradeDownloadListener(UpgradeHelperActivity activity, CoreApp app, VersionInfo info) {
        this.app = app;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(this.app, UpgradeDownloadService.class);
        // For this putExtra call to compile, VersionInfo must be Serializable or Parcelable.
        intent.putExtra("versionInfo", this.info);
        this.app.startService(intent);
        dialogInterface.dismiss();
    }
}

/*
 * Checks the upgrade flow through UpgradeHelperActivity. It is reached either at app start or from
 * the About screen's update button. The first test accepts the offer, then runs the download
 * service by hand from the recorded service intent. Robolectric only records startService calls,
 * it does not run them. The test then waits for the download to finish and for an APK install
 * intent. The second test switches the shared stub server to a forced upgrade. It resets the flag
 * in finally so later tests see the normal, optional upgrade.
 */
package com.ixsatro.chatball.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AboutActivity;
import com.ixsatro.chatball.activity.UpgradeHelperActivity;
import com.ixsatro.chatball.widgets.UpgradeDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The upgrade offered at start is downloaded in the background and then offered for
 * install; a forced one cannot be put off.
 */
public class UpgradeTest extends MeTestCase {

    @Test
    public void startOffersUpgradeThatDownloadsAndAsksToInstall() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Router.goComponent("main");
        openNext();
        // Opening main starts the helper activity asynchronously, so the test waits until its
        // intent is queued before opening it.
        waitFor(() -> app.peekNextStartedActivity() != null);
        UpgradeHelperActivity helper = openNext();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A visible "later" button marks the offer as optional, unlike the forced case below.
        assertEquals("稍后处理", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = null;
        // Every started service is scanned and the last one naming UpgradeDownloadService wins;
        // others started meanwhile are ignored.
        for (Intent started : app.getAllStartedServices()) {
            if (UpgradeDownloadService.class.getName().equals(started.getComponent().getClassName())) {
                download = started;
            }
        }
        // Builds and starts the service with the recorded intent so its download actually runs.
        Robolectric.buildService(UpgradeDownloadService.class, download).create().startCommand(0, 1);
        waitFor(UpgradeDownloadService::isDownloaded);
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install request must carry the standard APK MIME type for the package installer to
        // accept it.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedUpgradeFromAboutCannotBePutOff() throws Exception {
        server.setUpgradeForced(true);
        try {
            login(0);
            AboutActivity about = openRow(openMineTab(), R.id.mine_listview, "关于");
            about.findViewById(R.id.update_btn).performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            UpgradeHelperActivity helper = openNext();
            View later = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
            // A forced upgrade may either omit the negative button or hide it; both count as not
            // being able to put it off.
            assertTrue(later == null || later.getVisibility() != View.VISIBLE);
        } finally {
            server.setUpgradeForced(false);
        }
    }
}

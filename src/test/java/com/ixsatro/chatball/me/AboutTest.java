/*
 * Tests About, reached from the fourth tab's row titled 关于, and the row for applying to be an
 * anchor. They check the version line, the feedback alert, the agreement screen, the toast from
 * the update check when the server's version equals the app's, and the text of the application
 * dialog.
 */
package com.ixsatro.chatball.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.AboutActivity;
import com.ixsatro.chatball.activity.AppTabBarActivity;
import com.ixsatro.chatball.activity.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * About (version, agreement, feedback, check update) and applying to be an anchor.
 */
public class AboutTest extends MeTestCase {

    @Test
    public void aboutShowsVersionAgreementAndFeedback() throws Exception {
        login(0);
        AboutActivity about = openRow(openMineTab(), R.id.mine_listview, "关于");
        // The version line expects 1.0.15, the same value the next test makes the server report.
        assertEquals("有球 1.0.15", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        about.findViewById(R.id.feedback_row).performClick();
        assertEquals("意见反馈", shadowOfAlert().getTitle().toString());
        about.findViewById(R.id.agreement_row).performClick();
        UserAgreementActivity agreement = openNext();
        assertTrue(((TextView) agreement.findViewById(R.id.agreement_content)).getText().length() > 0);
    }

    @Test
    public void checkUpdateWhenUpToDateSaysSo() throws Exception {
        login(0);
        AppTabBarActivity main = openMineTab();
        // Set after openMineTab, so main's start-up check still sees 1.1.0 and opens the upgrade
        // screen openMineTab waits for; the About check then finds the server's version equal to
        // the app's.
        server.setUpgradeVersion("1.0.15");
        try {
            AboutActivity about = openRow(main, R.id.mine_listview, "关于");
            about.findViewById(R.id.update_btn).performClick();
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // server is shared across tests, so 1.1.0 is restored even when the wait fails.
            server.setUpgradeVersion("1.1.0");
        }
    }

    @Test
    public void applyToBeAnchorShowsTheMailAddress() throws Exception {
        login(0);
        AppTabBarActivity main = openMineTab();
        clickRow(main, R.id.mine_listview, "申请主播");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The application row opens a dialog whose dlgAlert text is compared exactly with the
        // contact address.
        assertEquals("contact@mail.example", ((TextView) dialog.findViewById(R.id.dlgAlert)).getText().toString());
    }

    private static ShadowAlertDialog shadowOfAlert() {
        // Returns the shadow of the most recent alert dialog, used to read its title.
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }
}

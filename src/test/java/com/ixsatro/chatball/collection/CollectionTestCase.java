package com.ixsatro.chatball.collection;

import com.ixsatro.chatball.AppTestCase;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the collection, playback and share tests.
 */
abstract class CollectionTestCase extends AppTestCase {

    /** Taps "继续" when the player asks before playing on mobile data (the test device's network). */
    static void playOnMobileData() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
    }

    @After
    public void logoutUser() {
        if (AppSecurityManager.isCertificated()) {
            AppSecurityManager.getInstance().logout();
        }
    }
}

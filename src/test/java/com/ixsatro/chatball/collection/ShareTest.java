/*
 * Taps a collection screen's share button, then a target on the share sheet, and checks the
 * resulting toast. share() waits until a ShareDialogFragment is found under a tag equal to its
 * class name, then clicks the given target view inside that sheet. One test shares collection 24
 * to QQ and expects a success toast. The other uses id "99" and expects the share to fail with a
 * "视频不存在" toast.
 */
package com.ixsatro.chatball.collection;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.LiveForecastActivity;
import com.ixsatro.chatball.fragment.ShareDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a collection from its screen's share button.
 */
public class ShareTest extends CollectionTestCase {

    /** Taps share on the screen, then the given target of the share sheet. */
    private static void share(LiveForecastActivity screen, int target) throws Exception {
        screen.findViewById(R.id.btn_share).performClick();
        // The sheet is added after the click, so it is looked up only once the wait has found it.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName()) != null);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        sheet.getView().findViewById(target).performClick();
    }

    @Test
    public void shareToQQ() throws Exception {
        LiveForecastActivity screen = CollectionTest.openCollection("24");
        // Waiting for the comments ensures the screen has loaded before share is tapped.
        CollectionTest.comments(screen);
        share(screen, R.id.qq);
        waitFor(() -> "已分享到QQ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareInfoRequestFails() throws Exception {
        LiveForecastActivity screen = CollectionTest.openCollection("99");
        // No comments() wait here, because this collection is not expected to load any rows.
        share(screen, R.id.weibo);
        waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

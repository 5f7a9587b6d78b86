/*
 * Tests editing the profile of a new user, opened from the fourth tab's row titled with the user's
 * name. Changes are made through the profile list's rows, dialogs and the screens they start for a
 * result. returnResult hands each finished screen's result code and intent back to
 * UserPersonalActivity. Each change is checked on AppSecurityManager.getCurrentUser once the save
 * has gone through the server.
 */
package com.ixsatro.chatball.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.SignatureActivity;
import com.ixsatro.chatball.activity.UserPersonalActivity;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.view.cropimage.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Editing my profile from the fourth tab.
 */
public class ProfileTest extends MeTestCase {

    private static UserPersonalActivity openProfile() throws Exception {
        UserInfo me = login(0);
        // The profile row shows the user's name, so me.name serves as the row title.
        return openRow(openMineTab(), R.id.mine_listview, me.name);
    }

    private static void enterNickname(UserPersonalActivity personal, String name) {
        clickRow(personal, R.id.listview, "昵称");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(name);
        // The positive button submits the name, and idling the main looper runs the work it posts
        // so the toast or save starts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameIsSaved() throws Exception {
        UserPersonalActivity personal = openProfile();
        enterNickname(personal, "新昵称");
        waitFor(() -> "新昵称".equals(AppSecurityManager.getCurrentUser().name));
    }

    @Test
    public void nicknameOver16CharactersIsRefused() throws Exception {
        UserPersonalActivity personal = openProfile();
        // The name is 17 characters, one over the limit of 16.
        enterNickname(personal, "一二三四五六七八九十一二三四五六七");
        assertEquals("昵称不能超过16个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameWithSensitiveWordIsRefused() throws Exception {
        UserPersonalActivity personal = openProfile();
        // Waits until the keyword list has loaded, since without it the sensitive name would not
        // be caught.
        waitFor(() -> IMManager.getInstance().hasKeywords("赌博"));
        enterNickname(personal, "赌博达人");
        assertEquals("昵称不能包含敏感词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void regionConstellationAndSignatureAreChosenAndSaved() throws Exception {
        UserPersonalActivity personal = openProfile();
        Activity province = pick(personal, "居住地");
        ((ListView) province.findViewById(R.id.province_listview)).performItemClick(null, 1, 1);
        returnResult(personal, province);
        waitFor(() -> "上海".equals(AppSecurityManager.getCurrentUser().address));

        Activity constella = pick(personal, "星座");
        ((ListView) constella.findViewById(R.id.constella_listview)).performItemClick(null, 9, 9);
        returnResult(personal, constella);
        waitFor(() -> "摩羯座".equals(AppSecurityManager.getCurrentUser().constellation));

        SignatureActivity signature = (SignatureActivity) pick(personal, "签名");
        ((EditText) signature.findViewById(R.id.input)).setText("每场必看");
        // The save menu item sets the typed signature as the result and finishes the screen.
        shadowOf(signature).clickMenuItem(R.id.save);
        returnResult(personal, signature);
        waitFor(() -> "每场必看".equals(AppSecurityManager.getCurrentUser().sign));
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        UserPersonalActivity personal = openProfile();
        clickRow(personal, R.id.listview, "头像");
        // The avatar row starts a picker; that intent is later answered as if a photo had been
        // chosen.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // Writes a 40×30 PNG to the cache directory to serve as the chosen photo.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The result carries the photo's file URI, and the profile then opens the cropper.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        CropImageActivity crop = openNext();
        // Waits for the image to load into the crop view before saving.
        waitFor(() -> ((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null);
        crop.findViewById(R.id.txtSave).performClick();
        returnResult(personal, crop);
        // After the upload, the avatar URL contains /upload/.
        waitFor(() -> AppSecurityManager.getCurrentUser().avatar.contains("/upload/"));
    }

    @Test
    public void homeTeamWithoutOneOpensTheChooser() throws Exception {
        UserPersonalActivity personal = openProfile();
        clickRow(personal, R.id.listview, "主队");
        // A user with no home team is sent to the chooser route, started asynchronously.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getStringExtra("url").startsWith("ixsatro://chooseHomeTeam"));
    }

    // Taps the profile row and opens the screen it starts for a result.
    private static Activity pick(UserPersonalActivity personal, String row) throws Exception {
        clickRow(personal, R.id.listview, row);
        return openNext();
    }

    // Hands the finished screen's result back to the profile, as the system does.
    private static void returnResult(UserPersonalActivity personal, Activity finished) {
        // Requires that the screen has finished, so its result code and intent are final before
        // they are handed back.
        assertTrue(finished.isFinishing());
        shadowOf(personal).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}

/*
 * AQuery bitmap callback for the profile avatar: once the image is placed in its view as usual, it
 * blurs a copy and sets it as the background of the dialog's userProfile view.
 */
package com.ixsatro.chatball.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.AppUtils;

final class BlurBitmapCallback extends BitmapAjaxCallback {
    private UserProfileDialogFragment dialog;

    BlurBitmapCallback(UserProfileDialogFragment dialog) {
        this.dialog = dialog;
    }

    protected final void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
        super.callback(url, iv, bm, status);
        // For status -101 or a null bitmap the background is left unchanged.
        if (status.getCode() != -101 && bm != null) {
            Bitmap doBlur = AppUtils.doBlur(bm, 17, false);
            this.dialog.query.id(R.id.userProfile).getView().setBackground(new BitmapDrawable(doBlur));
        }
    }
}

/*
 * Finishes a Weibo webpage share after its thumbnail download. A 200 status decodes the file into
 * a bitmap sized from 52dp and sets it as the thumbnail; any other status sends without one.
 * Either way the progress dialog is dismissed if showing, and the webpage is sent through
 * SNSManager.sendWeiboMessage.
 */
package com.ixsatro.chatball.managers;

import android.graphics.Bitmap;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.github.valrolio.giraffe.helper.PhotoHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.sina.weibo.sdk.api.WebpageObject;

import java.io.File;
import java.net.HttpURLConnection;

final class WeiboThumbCallback extends AjaxCallback<File> {
    private final SNSManager snsManager;
    private final WebpageObject webpage;

    WeiboThumbCallback(SNSManager snsManager, WebpageObject webpage) {
        this.snsManager = snsManager;
        this.webpage = webpage;
    }

    @Override
    public void callback(String url, File object, AjaxStatus status) {
        try {


            if (status.getCode() == HttpURLConnection.HTTP_OK) {
                // dp2px(52) converts 52dp to pixels for the current screen, and that size is
                // passed to PhotoHelper.getBitmap.
                Bitmap bmp = PhotoHelper.getBitmap(object, DeviceManager.getInstance().dp2px(52));
                webpage.setThumbImage(bmp);
            }

            if (snsManager.progressDialog != null && snsManager.progressDialog.isShowing()) {
                snsManager.progressDialog.dismiss();
            }
            snsManager.sendWeiboMessage(webpage);
        } finally {
            // Clearing in finally keeps the manager from holding the dialog even if decoding or
            // sending throws.
            snsManager.progressDialog = null;
        }
    }
}

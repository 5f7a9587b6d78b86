/*
 * Finishes a WXMediaMessage share after its thumbnail download. A 200 status attaches the
 * downloaded file as the thumbnail, and any other status sends without one. The progress dialog is
 * then dismissed if showing, and the message is sent with the stored timeline flag.
 */
package com.ixsatro.chatball.managers;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.net.HttpURLConnection;

final class WxThumbCallback extends AjaxCallback<File> {
    private final SNSManager snsManager;
    private final WXMediaMessage message;
    /**
     * Passed unchanged to SNSManager.sendWXMessage.
     */
    private final boolean shareToTimeline;

    WxThumbCallback(SNSManager snsManager, WXMediaMessage message, boolean shareToTimeline) {
        this.snsManager = snsManager;
        this.message = message;
        this.shareToTimeline = shareToTimeline;
    }

    @Override
    public void callback(String url, File object, AjaxStatus status) {
        try {

            if (status.getCode() == HttpURLConnection.HTTP_OK) {
                // Only a 200 response attaches the file; a failed download still lets the share go
                // out.
                SNSManager.attachThumbImage(message, object);
            }

            if (snsManager.progressDialog != null && snsManager.progressDialog.isShowing()) {
                snsManager.progressDialog.dismiss();
            }
            SNSManager.sendWXMessage(shareToTimeline, message);
        } finally {
            // Clearing in finally runs even if attaching or sending throws, so progressDialog does
            // not keep a reference to the dismissed dialog.
            snsManager.progressDialog = null;
        }
    }
}

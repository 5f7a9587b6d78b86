/*
 * Copies the loaded page's title into the web activity's title only while that title is still
 * empty, so a title set earlier is kept.
 */
package com.ixsatro.chatball.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebTitleChromeClient extends WebChromeClient {
    private WebViewActivity activity;

    WebTitleChromeClient(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        if (TextUtils.isEmpty(activity.getTitle())) {
            activity.setTitle(title);
        }
    }
}

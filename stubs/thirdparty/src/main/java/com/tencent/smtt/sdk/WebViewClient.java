// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.sdk): page events of a WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }
}

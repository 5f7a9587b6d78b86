package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixsatro.chatball.R;

/**
 * Shows an http(s) link in the app. The page's title becomes the screen title.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setTitle("");
        WebView webView = (WebView) aq.id(R.id.webview).getView();
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than leaving it.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        webView.loadUrl(getIntent().getDataString());
    }
}

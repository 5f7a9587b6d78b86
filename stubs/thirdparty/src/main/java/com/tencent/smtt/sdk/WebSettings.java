// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.sdk): settings of a WebView, over the platform WebView's.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setPluginState(PluginState state) {
        // Passed to the platform setting, which newer Android releases ignore since they dropped
        // plugin support.
        settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }
}

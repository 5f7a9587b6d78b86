// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.export.external.interfaces): the chrome client's callback types.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}

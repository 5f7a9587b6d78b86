// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt.export.external.extension.interfaces): calls only the X5 core has.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle params);
}

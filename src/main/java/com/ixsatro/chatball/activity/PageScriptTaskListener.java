/*
 * Runs script text fetched by GetJSContentTask in the web view on success, wrapping it in an
 * immediately invoked function loaded as a javascript: URL; failures are ignored.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.task.GetJSContentTask;
import com.tencent.smtt.sdk.WebView;

final class PageScriptTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    @Override
    public final void onPostExecute(Object o) {

        Message message = (Message) o;
        super.onPostExecute(message);
        if (message.what == 1) {
            // The wrapper keeps the script's variables local to the function.
            this.webView.loadUrl("javascript:(function () { " + message.obj + "})()");
        }
    }

    PageScriptTaskListener(LiveVideoWebViewClient client, GetJSContentTask which, WebView webView) {
        which.super();
        this.webView = webView;
    }

    private WebView webView;
}

/*
 * When a page finishes loading and the room supplies a loading_end_js address, this client fetches
 * that script with GetJSContentTask. PageScriptTaskListener then runs the script in the same web
 * view.
 */
package com.ixsatro.chatball.activity;

import android.text.TextUtils;

import com.ixsatro.chatball.task.GetJSContentTask;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class LiveVideoWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView view, String url) {
        // A null or empty address means nothing is fetched.
        if (!TextUtils.isEmpty(this.task.activity.anchorInfo.split_screen_info.loading_end_js)) {
            GetJSContentTask task = new GetJSContentTask(this.task.activity);
            task.setUrl(this.task.activity.anchorInfo.split_screen_info.loading_end_js);
            task.setListener(new PageScriptTaskListener(this, task, view)).doTask(new String[0]);
        }
    }

    LiveVideoWebViewClient(LiveDetailTaskListener task) {
        this.task = task;
    }

    private LiveDetailTaskListener task;
}

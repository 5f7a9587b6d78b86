/*
 * Chrome client for the live room's web view, owned by LiveDetailTaskListener and reaching
 * LiveVideo2Activity through it. It shows page load progress and the favicon, and it handles
 * full-screen video. The page's custom view is moved into the web container and remembered on the
 * activity together with its callback. When the page hides the view, it is removed again and the
 * screen returns to portrait.
 */
package com.ixsatro.chatball.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

final class LiveVideoChromeClient extends WebChromeClient {
    @Override
    public final void onHideCustomView() {

        try {
            // Nothing happens when no custom view is showing, so a second hide call has no effect.
            if (this.task.activity.customView != null) {
                this.task.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.task.activity.aq.id(R.id.player_container).visible();

                final ViewGroup parent = (ViewGroup) this.task.activity.findViewById(R.id.web_container);
                parent.removeView(this.task.activity.customView);
                parent.setVisibility(View.GONE);
                this.task.activity.customView = null;
                this.task.activity.customViewCallback.onCustomViewHidden();
            }

        } catch (Exception e) {
            Log.e("LiveVideo2Activity.onHideCustomView error", e);
        }

    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // At 100 the bar is hidden; any other value makes it visible with that progress.
        if (progress == 100) {
            this.task.activity.aq.id(R.id.web_loading_progress).gone();
            return;
        }
        ((ProgressBar) this.task.activity.aq.id(R.id.web_loading_progress).visible().getView()).setProgress(progress);
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        if (icon != null) {
            this.task.activity.aq.id(R.id.web_favicon).image(icon).visible();
            return;
        }

        this.task.activity.aq.id(R.id.web_favicon).invisible();
    }

    @Override
    public final void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        try {
            // Only the first custom view is added. A later show call while a view is still
            // attached keeps the old view but still replaces the callback.
            if (this.task.activity.customView == null) {
                final ViewGroup parent = (ViewGroup) this.task.activity.findViewById(R.id.web_container);
                parent.addView(view);
                parent.setVisibility(View.VISIBLE);
                this.task.activity.customView = view;

            }
            this.task.activity.customViewCallback = callback;

        } catch (Exception e) {
            Log.e("LiveVideo2Activity.onShowCustomView error", e);
        }
        // Posted one second later, even when adding the view failed, to adjust the window flags.
        CoreApp.getInstance().runOnUiTread(new WindowFlagsRunnable(this), 1000L);
    }

    LiveVideoChromeClient(LiveDetailTaskListener task) {
        this.task = task;
    }

    final LiveDetailTaskListener task;
}

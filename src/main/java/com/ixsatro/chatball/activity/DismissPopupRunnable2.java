/*
 * Closes a popup window when run, if the window is still showing.
 */
package com.ixsatro.chatball.activity;

import android.widget.PopupWindow;

import com.github.valrolio.giraffe.core.Log;

final class DismissPopupRunnable2 implements Runnable {
    private PopupWindow window;

    

DismissPopupRunnable2(PlaybackActivity activity, PopupWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        // Any exception from the showing check or from dismiss is logged and does not propagate
        // out of run.
        try {
            if (this.window.isShowing()) {
                this.window.dismiss();
            }
        } catch (Exception e) {
            Log.e("LiveVideoActivity.run error", e);
        }
    }
}

/*
 * Runnable that hides the given popup if it is still showing, and only logs any exception raised
 * while checking or dismissing it.
 */
package com.ixsatro.chatball.activity;

import android.widget.PopupWindow;

import com.github.valrolio.giraffe.core.Log;

final class DismissPopupRunnable implements Runnable {
    private PopupWindow popup;

    DismissPopupRunnable(LiveVideoActivity activity, PopupWindow wallet_popup) {
        this.popup = wallet_popup;
    }

    @Override
    public void run() {
        try {
            if(popup.isShowing())
                popup.dismiss();
        } catch (Exception e) {
            Log.e("LiveVideoActivity.run error",e);

        }
    }
}

/*
 * Hides a chat row's clickable container with INVISIBLE, which keeps its space in the layout, once
 * its slide-out animation has ended.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

final class HideViewRunnable implements Runnable {
    private MessageAnimationListener listener;

    HideViewRunnable(MessageAnimationListener listener1) {
        listener = listener1;
    }

    @Override
    public final void run() {
        listener.holder.clickView.setVisibility(View.INVISIBLE);
    }
}

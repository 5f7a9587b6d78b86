/*
 * Replays a finished video from the start when the completion button is tapped, reaching the
 * controller through the CompletionListener that created it.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.ixsatro.chatball.R;

final class ReplayClickListener implements View.OnClickListener {
    private CompletionListener parent;

    ReplayClickListener(CompletionListener listener) {
        this.parent = listener;
    }

    public final void onClick(View view) {
        // Unfreezes progress, seeks to 0 before starting, then hides the completion and loading
        // views.
        parent.controller.progressFrozen = false;
        parent.controller.videoView.seekTo(0);
        parent.controller.videoView.start();
        parent.controller.query.id(R.id.completionStartButton).gone();
        parent.controller.query.id(R.id.loadingWrapper).gone();
        parent.controller.query.id(R.id.loadingButton).gone();
    }
}

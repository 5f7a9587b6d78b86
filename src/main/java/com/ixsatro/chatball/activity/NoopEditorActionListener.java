/*
 * Consumes every editor action on the playback input: returning true marks the action as handled,
 * so nothing further responds to it.
 */
package com.ixsatro.chatball.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class NoopEditorActionListener implements TextView.OnEditorActionListener {
    NoopEditorActionListener(PlaybackActivity ignored) {}

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return true;
    }
}

/*
 * Submits the password-recovery form on any keyboard editor action, whatever the action id or key
 * event.
 */
package com.ixsatro.chatball.activity;

import android.view.KeyEvent;
import android.widget.TextView;

 final class FindPasswordEditorListener implements TextView.OnEditorActionListener {
    private FindPasswordActivity activity;

    FindPasswordEditorListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        this.activity.submit();
        // Returning true marks the action as handled.
        return true;
    }
}

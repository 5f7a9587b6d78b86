/*
 * Turns any editor action from the keyboard, whatever its id or key event, into a registration
 * submit and returns true so the event counts as handled.
 */
package com.ixsatro.chatball.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    private RegisterFragment registerFragment;

    RegisterEditorActionListener(RegisterFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        this.registerFragment.submit();
        return true;
    }
}

/*
 * Editor-action handler for the forecast comment input that hides the keyboard for any action.
 */
package com.ixsatro.chatball.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.github.valrolio.giraffe.helper.UIHelper;

final class EditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView text, int id, KeyEvent event) {
        UIHelper.hideInputMethod();
        // Returning true reports the action as consumed.
        return true;
    }

    EditorActionListener(LiveForecastActivity activity) {
    }
}

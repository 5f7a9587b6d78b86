/*
 * Empties the nickname field when the dialog's inflated layout is clicked, as
 * ProfileItemClickListener wires it; the text is set to an empty string.
 */
package com.ixsatro.chatball.activity;

import android.view.View;
import android.widget.EditText;

final class ClearTextListener implements View.OnClickListener {
    private EditText editText;

    ClearTextListener(final ProfileItemClickListener owner, final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(final View view) {
        editText.setText("");
    }
}

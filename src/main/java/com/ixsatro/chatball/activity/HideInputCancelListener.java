/*
 * Cancel action of the nickname dialog. It hides the soft keyboard tied to the edit field, which
 * was opened explicitly after the dialog showed; the AlertDialog button closes the dialog itself.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.UIHelper;

final class HideInputCancelListener implements DialogInterface.OnClickListener {
    private EditText editText;

    HideInputCancelListener(final ProfileItemClickListener owner, final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        UIHelper.hideInputMethod(editText);
    }
}

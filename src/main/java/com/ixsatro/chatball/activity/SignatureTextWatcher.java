/*
 * Forwards each finished edit of the signature text to SignatureActivity.onSignatureChanged. The
 * before and during callbacks do nothing, so the activity sees the whole Editable after each
 * change.
 */
package com.ixsatro.chatball.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SignatureTextWatcher implements TextWatcher {
    private SignatureActivity activity;

    

SignatureTextWatcher(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.onSignatureChanged(editable);
    }
}

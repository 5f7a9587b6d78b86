/*
 * Opens the soft keyboard on the signature activity's input field when run, so the request can be
 * posted to run later instead of at once.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.helper.UIHelper;

final class SignatureShowInputRunnable implements Runnable {
    private SignatureActivity activity;

    

SignatureShowInputRunnable(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        UIHelper.showInputMethod(this.activity.input);
    }
}

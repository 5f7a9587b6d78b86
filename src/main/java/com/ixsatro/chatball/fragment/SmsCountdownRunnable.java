/*
 * Drives the SMS code button's resend countdown. It reschedules itself every 1000 ms on the UI
 * thread, keeping the button disabled and grey, until the fragment's countdown reaches zero.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;

final class SmsCountdownRunnable implements Runnable {
    private RegisterFragment fragment;

    SmsCountdownRunnable(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        // The label shows the count before it is decremented. At 2 it shows 2, a second later 1,
        // and a second after that the button is restored and enabled.
        if (this.fragment.countdown > 0) {
            this.fragment.codeButton.setText(this.fragment.countdown + "秒后重新获取");
            this.fragment.codeButton.setEnabled(false);
            this.fragment.codeButton.setTextColor(CoreApp.getInstance().getResources().getColor(R.color.tab_default));
            this.fragment.codeButton.setBackgroundResource(R.drawable.code_button_bg_disabled);
            this.fragment.countdown = this.fragment.countdown - 1;
            CoreApp.getInstance().runOnUiTread(this, 1000);
            return;
        }
        this.fragment.codeButton.setText("获取验证码");
        this.fragment.codeButton.setTextColor(CoreApp.getInstance().getResources().getColor(R.color.app_main_color));
        this.fragment.codeButton.setBackgroundResource(R.drawable.code_button_bg);
        this.fragment.codeButton.setEnabled(true);
    }
}

/*
 * Self-rescheduling countdown for the code button on the find-password activity. While the
 * activity's countdown is positive, it shows the remaining seconds, keeps the button disabled and
 * reposts itself after one second. Once the countdown reaches zero, it restores the button.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;

final class CountdownRunnable implements Runnable {
    @Override
    public final void run() {
        if (this.activity.countdown > 0L) {
            this.activity.codeButton.setText(this.activity.countdown + "秒后重新获取");
            this.activity.codeButton.setEnabled(false);
            this.activity.codeButton.setTextColor(this.activity.getResources().getColor(R.color.gray_text));
            this.activity.codeButton.setBackgroundResource(R.drawable.down_code_bg);
            // Example: starting at 60, the button shows 60 down to 1 over 60 runs, and the run
            // that finds 0 re-enables it.
            this.activity.countdown -= 1L;
            CoreApp.getInstance().runOnUiTread(this, 1000L);
            return;
        }
        this.activity.codeButton.setText("获取验证码");
        this.activity.codeButton.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
        this.activity.codeButton.setBackgroundResource(R.drawable.down_code_bg_bak);
        this.activity.codeButton.setEnabled(true);
    }

    CountdownRunnable(FindPasswordActivity activity) {
        this.activity = activity;
    }

    private FindPasswordActivity activity;
}

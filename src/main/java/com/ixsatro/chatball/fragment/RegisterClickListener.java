/*
 * Single click handler for the registration screen. It validates the phone number and requests an
 * SMS code, forwards submit, toggles password visibility and opens the user agreement. The SMS
 * request's result goes to SmsCodeTaskListener, which starts the fragment's countdown.
 */
package com.ixsatro.chatball.fragment;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.github.valrolio.giraffe.core.CoreApp;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.UserAgreementActivity;
import com.ixsatro.chatball.task.SendSmsCodeTask;
import com.ixsatro.chatball.view.OkDialogHelper;
import com.umeng.analytics.MobclickAgent;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.code:
                MobclickAgent.onEvent(CoreApp.getInstance(), "10003");
                // The raw text is stored on the fragment before validation, so phone holds it even
                // when the number is rejected.
                this.fragment.phone = this.fragment.query.id(R.id.username).getText().toString();
                // Empty input and a number rejected by Util.patternPhoneNumber each stop with an
                // OK dialog, and no request is sent.
                if (TextUtils.isEmpty(this.fragment.phone)) {
                    new OkDialogHelper().showDialogForOK(this.fragment.getActivity(), "提示", "请输入手机号", "确定");
                    return;
                } else if (!Util.patternPhoneNumber(this.fragment.phone)) {
                    new OkDialogHelper().showDialogForOK(this.fragment.getActivity(), "提示", "手机号格式不正确", "确定");
                    return;
                } else {
                    SendSmsCodeTask task = new SendSmsCodeTask(this.fragment);
                    task.setType("mobile_create");
                    task.setMobile(this.fragment.phone);
                    task.setListener(new SmsCodeTaskListener(this, task)).doTask(new String[0]);
                    return;
                }
            case R.id.submit:
                this.fragment.submit();
                return;
            case R.id.action_sign:
                // Here submitting holds the password-visibility state. True means the text is
                // shown with the green eye, so a click while it is true hides the text again and
                // shows the white eye.
                if (this.fragment.submitting) {
                    this.fragment.submitting = false;
                    this.fragment.query.id(R.id.register_password).getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.fragment.query.id(R.id.action_sign).background(R.drawable.eye_white);
                    return;
                }
                this.fragment.submitting = true;
                this.fragment.query.id(R.id.action_sign).background(R.drawable.eye_green);
                this.fragment.query.id(R.id.register_password).getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                return;
            // Taps on the agreement text open UserAgreementActivity through Util.openActivityR2L.
            case R.id.smscontentview:
                Util.openActivityR2L(this.fragment.getActivity(), UserAgreementActivity.class);
                return;
            // Any other view id is ignored.
            default:
                return;
        }
    }
}

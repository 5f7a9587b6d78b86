/*
 * Resets a password using a phone number and an SMS code. The code button checks the phone number
 * and runs SendSmsCodeTask through SmsCodeTaskListener. Submit checks all fields and runs
 * FindPasswordTask through ResetPasswordTaskListener. A resend countdown is restarted on create
 * from a send time stored in DBManager. SMSVerificationCodeReceiver feeds codes back as events
 * that fill the code field. The activity is itself the text watcher and click listener for its
 * fields and buttons.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.event.SMSVerificationCodeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.widget.SMSVerificationCodeReceiver;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.FindPasswordTask;
import com.ixsatro.chatball.task.SendSmsCodeTask;
import com.ixsatro.chatball.view.OkDialogHelper;

import de.greenrobot.event.EventBus;

public class FindPasswordActivity extends ActivityStack implements TextWatcher,View.OnClickListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        setContentView(R.layout.activity_findpwd);
        initView();
        // Example: a stored send time 20 s ago gives passTime 20000, so the countdown restarts at
        // 60 - 20 = 40 seconds.
        String smstimeStr = DBManager.getGlobalInstance().getV("FindPasswordActivity.smstime");
        if(!TextUtils.isEmpty(smstimeStr)){
            long smstime = Long.valueOf(smstimeStr);
            long passTime = System.currentTimeMillis() - smstime;
            startCountdown(60 - (passTime/1000));
        }
        // The receiver is registered here and unregistered in onDestroy, so both must stay paired.
        smsReceiver = new SMSVerificationCodeReceiver();
        smsReceiver.register();

        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        // The receiver and EventBus are released before super.onDestroy, so no code event reaches
        // a destroyed screen.
        smsReceiver.unregister();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public  void onEventMainThread(SMSVerificationCodeEvent e){
        // A code read from an incoming SMS replaces whatever is in the code field.
        codeEdit.setText(e.getCode());
        View focusView = getCurrentFocus();

        // Focus is requested again on whichever view already holds it, if any.
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    private String phone;
    private String code;
    private String password;

    /**
     * Seconds left in the resend countdown, set by startCountdown before the countdown runnable is
     * posted.
     */
    protected long countdown;
    private SMSVerificationCodeReceiver smsReceiver;
    private boolean passwordVisible = false;
    public void initView() {
        findViewById(R.id.img_back);
        findViewById(R.id.top_back);
        findViewById(R.id.logo);
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.code);
        passwordEdit = (EditText) findViewById(R.id.password);
        codeButton = (Button) findViewById(R.id.get_code_button);
        submitButton = (Button) findViewById(R.id.startup);
        passwordToggle = (ImageView) findViewById(R.id.show_button);


        phoneEdit.setHighlightColor(getResources().getColor(R.color.cm_theme));
        codeEdit.setHighlightColor(getResources().getColor(R.color.cm_theme));
        passwordEdit.setHighlightColor(getResources().getColor(R.color.cm_theme));

        // IME actions on the password field are handled by FindPasswordEditorListener, which is
        // given this activity.
        passwordEdit.setOnEditorActionListener(new FindPasswordEditorListener(this));



        // One watcher on all three fields re-evaluates the submit button after any edit.
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
    }

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    Button codeButton;
    private Button submitButton;
    private ImageView passwordToggle;

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.startup:
                submit();
                break;
            case R.id.show_button:
                // Plain text uses HideReturnsTransformationMethod and hidden text uses
                // PasswordTransformationMethod; the toggle icon is swapped to match each state.
                if(passwordVisible){
                    passwordVisible = false;
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setBackgroundResource(R.drawable.btn_pwdhint);
                }else{
                    passwordVisible = true;
                    passwordToggle.setBackgroundResource(R.drawable.btn_pwdshow);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.get_code_button:
                // The phone is checked for emptiness and then format, with a toast for each
                // failure, before any SMS is requested.
                phone = phoneEdit.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    Toaster.error("请输入手机号");
                    return;
                }else if(!Util.patternPhoneNumber(phone)){
                    Toaster.error("手机号格式不正确");
                    return;
                }
                SendSmsCodeTask task = new SendSmsCodeTask(this);
                // The type "find_pwd" is sent with the number; the listener is given the task
                // itself.
                task.setType("find_pwd");
                task.setMobile(phone);
                task.setListener(new SmsCodeTaskListener(this,task)).doTask();
                break;
        }
    }

    /**
     * Checks run in order (empty phone, phone format, empty code, empty password); the first
     * failure shows a dialog and stops before any task is built.
     */
    final void submit() {
        phone = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        code = codeEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            new OkDialogHelper().showDialogForOK(this,"提示", "请输入手机号", "确定");
            return;
        }else if(!Util.patternPhoneNumber(phone)){
            new OkDialogHelper().showDialogForOK(this,"提示", "手机号格式不正确", "确定");
            return;
        }else if(TextUtils.isEmpty(code)){
            new OkDialogHelper().showDialogForOK(this,"提示", "请输入验证码", "确定");
            return;
        }else if(TextUtils.isEmpty(password)){
            new OkDialogHelper().showDialogForOK(this,"提示", "请输入密码", "确定");
            return;
        }

        FindPasswordTask task = new FindPasswordTask(this);
        task.setMobile(phone);
        task.setPassword(password);
        task.setCode(code);

        task.setListener(new ResetPasswordTaskListener(this,task)).doTask();
    }

    /**
     * Stores the remaining seconds, then posts countdownTask through CoreApp to run on the UI
     * thread.
     */
    final void startCountdown(long time) {
        countdown = time;
        CoreApp.getInstance().runOnUiTread(countdownTask);
    }

    /**
     * The runnable is built with this activity, so it can read and update the countdown state.
     */
    private Runnable countdownTask = new CountdownRunnable(this);
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        phone = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        // Submit is enabled only when both phone and password are non-empty; the code field's
        // contents don't affect it.
        boolean isEnabled = phone.length() > 0 && password.length() > 0 && phoneEdit.getText().toString().length() > 0;
        Log.d("RegisterActivity.afterTextChanged {}",isEnabled);
        submitButton.setEnabled(isEnabled);
        // The background is set only when enabling; disabling leaves the button's current
        // background in place.
        if(submitButton.isEnabled()){
            submitButton.setBackgroundResource(R.drawable.button_submit_selector);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Runs the login screen: it reads and checks the mobile and password fields, then hands them to
 * LoginTask with the hosting activity's "next" and "finishAll" intent extras. A single onClick
 * routes every tappable view by id: clearing the number, toggling password visibility, password
 * recovery, registration, closing the activity, SNSManager.WXLogin and submit. initView, called
 * from onViewCreated after onCreateView has built the AQuery, wires the listeners and fills in the
 * last-used mobile from AppConfig.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.FindPasswordActivity;
import com.ixsatro.chatball.managers.SNSManager;
import com.ixsatro.chatball.task.LoginTask;
import com.ixsatro.chatball.view.OkDialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

/**
 * 登陆片段
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    AQuery query;
    String mobile;
    String password;

    /**
     * Whether the password field shows plain text; the field starts masked.
     */
    private  boolean  passwordVisible = false;
    /**
     * The mobile is checked before the password, so with both empty only the mobile prompt shows;
     * the keyboard is hidden and the task started only when both are non-empty, and finishAll
     * defaults to true when the extra is absent.
     */
    final void login() {
        mobile = query.id(R.id.mobile).getText().toString();
        password = query.id(R.id.password).getText().toString();
        if(TextUtils.isEmpty(mobile)){
            new OkDialogHelper().showDialogForOK(getActivity(),"提示","请输入手机号","确定");
        }else if(TextUtils.isEmpty(password)){
            new OkDialogHelper().showDialogForOK(getActivity(),"提示","请输入密码","确定");
        }else{
            UIHelper.hideInputMethod(getActivity());
            LoginTask task = new LoginTask(this);
            task.setMobile(mobile);
            task.setPassword(password);
            task.setNext(getActivity().getIntent().getStringExtra("next"));
            task.setFinishAll(getActivity().getIntent().getBooleanExtra("finishAll", true));
            task.setListener(new RegisterCheckListener(this,Objects.requireNonNull(task)));
            task.doTask();
        }

    }

    public void initView() {
      // One watcher instance serves both input fields.
      LoginTextWatcher  inputTexChanged = new LoginTextWatcher(this);
      query.id(R.id.mobile).clicked(this).getEditText().addTextChangedListener(inputTexChanged);
      query.id(R.id.password).clicked(this).getEditText().addTextChangedListener(inputTexChanged);

      // The password field's editor action goes to LoginEditorListener, which is built with this
      // fragment.
      query.id(R.id.password).getEditText().setOnEditorActionListener(new LoginEditorListener(this));

      query.id(R.id.username_delete).clicked(this);
      query.id(R.id.password_show_hide).clicked(this);
      query.id(R.id.text_forget_password).clicked(this);
      query.id(R.id.text_register).clicked(this);
      query.id(R.id.text_order).clicked(this);
      query.id(R.id.wxLoginImageView).clicked(this);
      query.id(R.id.text_order_back).clicked(this);


        // With a remembered mobile, the field is filled in and focus moves to the password field.
        String  lastLoginMobile = AppConfig.getLastLoginMobile();
        if(!TextUtils.isEmpty(lastLoginMobile)){
           query.id(R.id.mobile).text(lastLoginMobile);
           query.id(R.id.password).getView().requestFocus();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends an analytics event through MobclickAgent each time the fragment becomes visible to
        // the user.
        if(isVisibleToUser){
            MobclickAgent.onEvent(getActivity() , "20001");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login,container,false);
        query = new AQuery(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.username_delete:{
                query.id(R.id.mobile).text("");
            }break;

            case R.id.password_show_hide:{

                // Switches between the masked and plain transformation and swaps the show/hide
                // icon to match.
                if(passwordVisible){
                    passwordVisible = false;
                    query.id(R.id.password).getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    query.id(R.id.password_show_hide).image(R.mipmap.icon_subscribe_hide);
                }else{
                    passwordVisible = true;
                    query.id(R.id.password_show_hide).image(R.mipmap.icon_subscribe_show);
                    query.id(R.id.password).getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                // After the switch the cursor is put at the end of the text; this is skipped for
                // an empty field.
                int  length = query.id(R.id.password).getText().length();
                if(length>0){
                    query.id(R.id.password).getEditText().setSelection(length);
                }
            }break;
            case R.id.text_forget_password:{
                Util.openActivityR2L(getActivity(),FindPasswordActivity.class);
            }break;
            case R.id.text_register:{
                MobclickAgent.onEvent(getActivity() , "10001");
                Router.goComponent("register");
            }break;
            case R.id.text_order_back:{
                getActivity().finish();
            }break;
            case R.id.text_order:{
                MobclickAgent.onEvent(getActivity() , "20002");
                login();
            }break;
            case  R.id.wxLoginImageView:{
                SNSManager.getInstance().WXLogin();
            }break;
        }
    }
}

/*
 * Registration form in which the user enters a phone number, an SMS code and a password, then
 * submits. Every text edit re-checks the phone and password fields and enables or disables the
 * submit button, and one shared click listener handles the code, submit, sign and SMS-content
 * views. submit validates the fields in order before starting a RegisterTask. A stored send time
 * restores the 60-second code countdown, and an SMS receiver plus an EventBus subscription fill in
 * the code automatically; both are set up in onViewCreated and released in onDestroyView.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.event.SMSVerificationCodeEvent;
import com.github.valrolio.giraffe.widget.SMSVerificationCodeReceiver;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.task.RegisterTask;
import com.ixsatro.chatball.view.OkDialogHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class RegisterFragment extends BaseFragment implements TextWatcher {

	boolean submitting = false;

	/**
	 * Seconds left in the code countdown; startCountdown sets it before posting countdownTask.
	 */
	protected long countdown;

	String phone;
	String password;
	String code;
	private SMSVerificationCodeReceiver smsReceiver;

	AQuery query;
	Button codeButton;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.register_main, container, false);
		query = new AQuery(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView();

		// The stored value is a send time in milliseconds; if none is stored, no countdown starts.
		String time = DBManager.getGlobalInstance().getV("RegisterActivity.smstime");
		if (!TextUtils.isEmpty(time)) {
			// Remaining seconds are 60 minus the whole seconds since the send. For example, a code
			// sent 25000 ms ago gives 60 - 25 = 35. Once a minute has passed the result is zero or
			// negative, and it is still passed on; a stored value that is not a number makes
			// Long.valueOf throw.
			long offset = 60 - (System.currentTimeMillis() - Long.valueOf(time)) / 1000;
			startCountdown(offset);
		}
		smsReceiver = new SMSVerificationCodeReceiver();
		smsReceiver.register();
		// The EventBus registration is undone in onDestroyView, and onEventMainThread receives
		// codes only while this registration is active.
		EventBus.getDefault().register(this);
	}

	/**
	 * EventBus calls this on the main thread. The code goes into the view with id password, which
	 * submit reads as the verification code, while the real password field is register_password.
	 */
	public void onEventMainThread(SMSVerificationCodeEvent event) {
		query.id(R.id.password).text(event.getCode());
		// Asks for focus again on whichever view already has it; if no view has focus, this step
		// is skipped.
		View focus = getActivity().getCurrentFocus();
		if (focus != null) {
			focus.requestFocus();
		}
	}

	/**
	 * Needs query from onCreateView. It gives the three edit fields a green highlight, makes this
	 * fragment their text watcher, and sends the password field's keyboard action to
	 * RegisterEditorActionListener.
	 */
	public void initView() {
		query.id(R.id.username).getEditText().setHighlightColor(getResources().getColor(R.color.base_green));
		query.id(R.id.password).getEditText().setHighlightColor(getResources().getColor(R.color.base_green));
		query.id(R.id.register_password).getEditText().setHighlightColor(getResources().getColor(R.color.base_green));

		query.id(R.id.username).getEditText().addTextChangedListener(this);
		query.id(R.id.password).getEditText().addTextChangedListener(this);
		query.id(R.id.register_password).getEditText().addTextChangedListener(this);
		query.id(R.id.register_password).getEditText().setOnEditorActionListener(new RegisterEditorActionListener(this));
		codeButton = (Button) query.id(R.id.code).getView();
		// clickListener is a field initialised when the fragment is built, so it already exists
		// when initView runs.
		codeButton.setOnClickListener(clickListener);
		query.id(R.id.submit).clicked(clickListener);
		query.id(R.id.action_sign).clicked(clickListener);
		query.id(R.id.smscontentview).clicked(clickListener);

	}

	private View.OnClickListener clickListener = new RegisterClickListener(this);


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// The code field is not part of this check, so submit validates every field again on its
		// own.
		phone = query.id(R.id.username).getText().toString();
		password = query.id(R.id.register_password).getText().toString();
		// Submit is enabled only when both phone and password are non-empty; the third test reads
		// the username field again and gives the same answer as the first.
		boolean valid = phone.length() > 0 && password.length() > 0 && query.id(R.id.username).getText().toString().length() > 0;
		Log.d("RegisterActivity.afterTextChanged {}", valid);
		query.id(R.id.submit).enabled(valid);
	}


	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Event "10002" is recorded only when the fragment becomes visible while already resumed,
		// so a hint set before resume records nothing.
		if (isVisibleToUser && isResumed()) {
			MobclickAgent.onEvent(CoreApp.getInstance(), "10002");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases what onViewCreated registered; if onViewCreated never ran, smsReceiver is still
		// null here.
		smsReceiver.unregister();
		EventBus.getDefault().unregister(this);
	}

	final void startCountdown(long offset) {
		countdown = offset;
		// Posts the shared countdownTask to the UI thread through CoreApp.
		CoreApp.getInstance().runOnUiTread(countdownTask);
	}

	// Validates the form fields and starts the registration request
	void submit() {
		// Event "10004" is recorded on every attempt, before any validation.
		MobclickAgent.onEvent(CoreApp.getInstance(), "10004");
		phone = query.id(R.id.username).getText().toString();
		password = query.id(R.id.register_password).getText().toString();
		code = query.id(R.id.password).getText().toString();
		// The checks run in order and stop at the first failure, showing an OK dialog: empty
		// phone, then a phone that fails Util.patternPhoneNumber, then an empty code, then an
		// empty password. The task starts only when all of them pass.
		if (TextUtils.isEmpty(phone)) {
			new OkDialogHelper().showDialogForOK(getActivity(), "提示", "请输入手机号", "确定");
		} else if (!Util.patternPhoneNumber(phone)) {
			new OkDialogHelper().showDialogForOK(getActivity(), "提示", "手机号格式不正确", "确定");
		} else if (TextUtils.isEmpty(code)) {
			new OkDialogHelper().showDialogForOK(getActivity(), "提示", "请输入验证码", "确定");
		} else if (TextUtils.isEmpty(password)) {
			new OkDialogHelper().showDialogForOK(getActivity(), "提示", "请输入密码", "确定");
		} else {
			RegisterTask task = new RegisterTask(getActivity());
			task.setMobile(phone);
			task.setPassword(password);
			task.setCode(code);
			// The listener gets both this fragment and the task so it can handle the task's
			// result; doTask is called with an empty argument array.
			task.setListener(new RegisterTaskListener(this, task)).doTask(new String[0]);
		}
	}

	/**
	 * Built with this fragment when the fragment is constructed, and posted each time
	 * startCountdown runs.
	 */
	private Runnable countdownTask = new SmsCountdownRunnable(this);
}

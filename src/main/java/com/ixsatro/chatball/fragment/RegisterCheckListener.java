/*
 * Listens to a LoginTask for the login fragment. When the result message has what 2, it offers to
 * go to registration, and the confirm button runs RegisterRouteTask.
 */
package com.ixsatro.chatball.fragment;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.task.LoginTask;

final class RegisterCheckListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
	final LoginFragment fragment;
	RegisterCheckListener(LoginFragment fragment, LoginTask task) {
		// This is an inner-class listener, so the superclass constructor is bound to the given
		// task instance.
		task.super();
		this.fragment = fragment;
	}
	@Override
	public void onPostExecute(Message message) {
		super.onPostExecute(message);
		if (message.what == 2) {
			DialogUtils.confirm("提示", "此手机号未注册", "去注册", new RegisterRouteTask(this), null, null);
		}
	}
}

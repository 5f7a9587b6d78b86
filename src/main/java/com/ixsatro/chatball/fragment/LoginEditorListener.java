/*
 * Submits the login form on any editor action from the field it is attached to, and consumes that
 * action.
 */
package com.ixsatro.chatball.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * @描述：输入框完成处理
 */
final class LoginEditorListener implements TextView.OnEditorActionListener {
	private LoginFragment fragment;
	LoginEditorListener(LoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		fragment.login();
		return true;
	}
}

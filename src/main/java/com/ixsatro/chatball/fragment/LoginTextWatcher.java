/*
 * After every edit, copies the mobile and password fields into the login fragment, and enables the
 * text_order button only when both are non-empty.
 */
package com.ixsatro.chatball.fragment;

import android.text.Editable;

import com.github.valrolio.giraffe.helper.Listeners;
import com.ixsatro.chatball.R;

final class LoginTextWatcher extends Listeners.TextWatcher {
	private LoginFragment fragment;
	LoginTextWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		fragment.mobile = fragment.query.id(R.id.mobile).getText().toString();
		fragment.password = fragment.query.id(R.id.password).getText().toString();
		// Whitespace counts, so a single space in each field enables the button.
		fragment.query.id(R.id.text_order).enabled(fragment.mobile.length() > 0 && fragment.password.length() > 0);
	}
}

/*
 * Closes the screen that hosts the login and register fragment when the close view is clicked, by
 * finishing its activity.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private LoginAndRegistFragment fragment;
	CloseClickListener(LoginAndRegistFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}

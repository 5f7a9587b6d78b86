/*
 * Opens the register component, then finishes the login screen's activity unless it is the tab bar
 * activity, which is left open.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.activity.AppTabBarActivity;

final class RegisterRouteTask implements Runnable {
	private RegisterCheckListener task;
	RegisterRouteTask(RegisterCheckListener task) {
		this.task = task;
	}
	@Override
	public void run() {
		Router.goComponent("register");
		if (!(task.fragment.getActivity() instanceof AppTabBarActivity)) {
			task.fragment.getActivity().finish();
		}
	}
}

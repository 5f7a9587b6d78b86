/*
 * Finishes the given activity when run. The controller passes it as the dialog action after the
 * native player fails to load.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

final class ActivityFinishRunnable2 implements Runnable {
	private Activity activity;
	ActivityFinishRunnable2(VideoController2 controller, Activity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		this.activity.finish();
	}
}

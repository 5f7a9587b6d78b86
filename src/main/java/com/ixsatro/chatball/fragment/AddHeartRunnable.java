/*
 * Adds one heart to the live video screen for each HeartTask tick, through the activity that hosts
 * the task's fragment.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.activity.LiveVideoActivity;

final class AddHeartRunnable implements Runnable {
	private HeartTask heartTask;
	AddHeartRunnable(HeartTask heartTask) {
		this.heartTask = heartTask;
	}
	@Override
	public void run() {
		LiveVideoActivity activity = (LiveVideoActivity) heartTask.fragment.getActivity();
		// Null once the fragment is detached, and the tick is then dropped.
		if (activity != null) {
			activity.localAddHeart();
		}
	}
}

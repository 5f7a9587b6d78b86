/*
 * Runs on the robot executor's thread and hands each tick to the UI thread as an AddHeartRunnable.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.core.CoreApp;

final class HeartTask implements Runnable {
	final LiveVideoChatFragment fragment;
	HeartTask(LiveVideoChatFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		CoreApp.getInstance().runOnUiTread(new AddHeartRunnable(this));
	}
}

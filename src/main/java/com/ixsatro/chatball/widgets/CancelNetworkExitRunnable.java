/*
 * Cancel action of the mobile-network dialog raised on a network change. It clears the
 * pending-confirmation flag and closes the activity.
 */
package com.ixsatro.chatball.widgets;

final class CancelNetworkExitRunnable implements Runnable {
	private VideoController2 controller;
	CancelNetworkExitRunnable(VideoController2 controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.confirmingMobile = false;
		controller.activity.finish();
	}
}

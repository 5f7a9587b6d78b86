/*
 * Cancel action of the mobile-network dialog raised by play. It clears the pending-confirmation
 * flag and closes the activity.
 */
package com.ixsatro.chatball.widgets;

final class CancelExitRunnable implements Runnable {
	private VideoController2 controller;
	CancelExitRunnable(VideoController2 controller) {
		this.controller=controller;
	}

	@Override
	public final void run() {
		controller.confirmingMobile = false;
		controller.activity.finish();
	}
}

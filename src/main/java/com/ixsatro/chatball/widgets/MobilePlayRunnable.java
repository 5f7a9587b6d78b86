/*
 * Continue action of the mobile-network dialog raised by play. It permits mobile playback for this
 * controller, since nothing here clears allowMobile, and starts the url given at construction.
 */
package com.ixsatro.chatball.widgets;

final class MobilePlayRunnable implements Runnable {
	private VideoController2 controller;
	private String url;

	MobilePlayRunnable(VideoController2 controller, String url) {
		this.controller = controller;
		this.url=url;
	}
	@Override
	public final void run() {
		controller.confirmingMobile = false;
		controller.allowMobile = true;
		controller.startPlayback(this.url);
	}
}

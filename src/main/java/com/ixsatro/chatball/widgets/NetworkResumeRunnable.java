/*
 * Continue action of the mobile-network dialog raised by onNetworkChanged. It permits mobile
 * playback from then on. It then runs handleNetworkState with the result of hasNetwork queried
 * through the event's device manager at the moment the user accepts.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;

final class NetworkResumeRunnable implements Runnable {
	private DeviceNetworkChangeEvent event;
	private VideoController2 controller;

	NetworkResumeRunnable(VideoController2 controller, DeviceNetworkChangeEvent event) {
		this.controller = controller;
		this.event = event;
	}
	@Override
	public final void run() {
		controller.confirmingMobile = false;
		controller.allowMobile = true;
		boolean hasNetwork = event.getDeviceManager().hasNetwork();
		controller.handleNetworkState(hasNetwork);
	}
}

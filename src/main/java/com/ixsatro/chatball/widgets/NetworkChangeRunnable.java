/*
 * Applies a device network change to the live controller: hides the notice, shows loading, then
 * passes whether any network exists to updateNetworkState.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;

final class NetworkChangeRunnable implements Runnable {
    private LiveVideoController controller;
    private DeviceNetworkChangeEvent event;

    NetworkChangeRunnable(LiveVideoController controller, DeviceNetworkChangeEvent event) {
        this.controller = controller;
        this.event = event;
    }

    public final void run() {
        LiveVideoController.setNoticeVisible(controller, false);
        LiveVideoController.setLoadingVisible(controller, true);
        // The network state is read from the event's device manager when the runnable runs, not
        // when it was created.
        boolean hasNetwork = event.getDeviceManager().hasNetwork();
        controller.updateNetworkState(hasNetwork);
    }
}

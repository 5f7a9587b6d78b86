/*
 * Continue action for the mobile-data prompt shown on a network change. It accepts mobile playback
 * for the rest of the session and then reapplies the network state carried by the event.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;

final class ContinueNetworkRunnable
  implements Runnable
{
  ContinueNetworkRunnable(PlaybackVideoController controller, DeviceNetworkChangeEvent event)
  {
    this.controller = controller;
    this.event = event;
  }

  private DeviceNetworkChangeEvent event;
  private PlaybackVideoController controller;

  public final void run()
  {
    this.controller.confirmingMobile = false;
    // Once this is set, onNetworkChanged and play stop asking about mobile data.
    this.controller.mobileConfirmed = true;
    // Reads the connectivity from the event's DeviceManager at click time, not when the dialog was
    // opened.
    boolean enabled = this.event.getDeviceManager().hasNetwork();
    this.controller.updateNetworkState(enabled);
  }
}

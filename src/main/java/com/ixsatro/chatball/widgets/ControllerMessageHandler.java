/*
 * Handler for a different controller class. Message 1 hides its controls. Message 2 refreshes
 * progress while the controls are visible. Message 6 replays playUrl.
 */
package com.ixsatro.chatball.widgets;

import android.os.Handler;
import android.os.Message;

final class ControllerMessageHandler extends Handler
{
  ControllerMessageHandler(VideoController controller)
  {
    this.controller = controller;
  }

  private VideoController controller;

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 1:
        this.controller.hide(false);
        break;
      case 2:
        if (this.controller.controlsVisible)
        {
          // Reschedules at the next whole-second boundary of the playback position. For example,
          // pos 4300 gives a delay of 1000 - 300 = 700 ms.
          long pos = VideoController.updateProgress(this.controller);
          sendMessageDelayed(obtainMessage(2), 1000L - pos % 1000L);
        }
        break;
      case 6:
        this.controller.play(this.controller.playUrl);
    }
  }
}

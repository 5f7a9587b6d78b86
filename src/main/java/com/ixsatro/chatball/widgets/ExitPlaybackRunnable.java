/*
 * Exit action for the mobile-data prompt raised by play(). It clears the dialog flag and finishes
 * the activity without starting playback.
 */
package com.ixsatro.chatball.widgets;

final class ExitPlaybackRunnable
  implements Runnable
{
  ExitPlaybackRunnable(PlaybackVideoController controller)
  {
    this.controller = controller;
  }

  private PlaybackVideoController controller;

  public final void run()
  {
    this.controller.confirmingMobile = false;
    this.controller.activity.finish();
  }
}

/*
 * Dismiss action for the mobile-data prompt shown on a network change. It clears the dialog-open
 * flag and closes the playback activity.
 */
package com.ixsatro.chatball.widgets;

final class CancelPlaybackRunnable
  implements Runnable
{
  CancelPlaybackRunnable(PlaybackVideoController controller)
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

/*
 * Continue action for the mobile-data prompt raised by play(). It clears the dialog flag, marks
 * mobile data as accepted and starts the deferred URL through the static bridge to the private
 * start method.
 */
package com.ixsatro.chatball.widgets;

final class ContinuePlayRunnable
  implements Runnable
{
  ContinuePlayRunnable(PlaybackVideoController controller, String url)
  {
    this.controller = controller;
    this.url = url;
  }

  private String url;
  private PlaybackVideoController controller;

  public final void run()
  {
    this.controller.confirmingMobile = false;
    this.controller.mobileConfirmed = true;

    PlaybackVideoController.beginPlayback(this.controller, this.url);
  }
}

/*
 * Finishes the given activity when run. The constructor uses it as the alert callback when the
 * native player libraries fail to load.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

final class ActivityFinishRunnable
  implements Runnable
{
  ActivityFinishRunnable(PlaybackVideoController controller, Activity activity)
  {
    this.activity = activity;
  }

  private Activity activity;

  public final void run()
  {
    this.activity.finish();
  }
}

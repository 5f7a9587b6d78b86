/*
 * Routes taps on the live controller's screen and back buttons: the screen button toggles screen
 * mode, the back button finishes the activity.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.ixsatro.chatball.R;

final class ControlClickListener implements View.OnClickListener {
    private LiveVideoController controller;

    ControlClickListener(LiveVideoController controller) {
        this.controller = controller;
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.btnBackScreen) {
            LiveVideoController.toggleScreen(controller);
            // Shows the controls again after the toggle, passing a 3000 ms timeout to show.
            controller.show(3000);
        } else if (view.getId() == R.id.imb_back) {
            controller.activity.finish();
        }
    }
}

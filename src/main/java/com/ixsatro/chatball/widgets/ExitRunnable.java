/*
 * Hides the controller's notice view and then finishes its activity, as one step that can be
 * posted as a Runnable.
 */
package com.ixsatro.chatball.widgets;

final class ExitRunnable implements Runnable {
    private LiveVideoController controller;

    ExitRunnable(LiveVideoController controller) {
        this.controller = controller;
    }

    public final void run() {
        LiveVideoController.setNoticeVisible(controller, false);
        controller.activity.finish();
    }
}

/*
 * Clears the controller's notice view, then finishes the controller's activity, in that order,
 * when run.
 */
package com.ixsatro.chatball.widgets;

final class FinishRunnable implements Runnable {
    private LiveVideoController controller;

    FinishRunnable(LiveVideoController controller) {
        this.controller = controller;
    }

    public final void run() {
        LiveVideoController.setNoticeVisible(controller, false);
        controller.activity.finish();
    }
}

/*
 * Starts playback of one URL on the live controller, clearing the notice and showing loading
 * before startPlay so loading is visible while the stream opens.
 */
package com.ixsatro.chatball.widgets;

final class PlayRunnable implements Runnable {
    private String url;

    private LiveVideoController controller;

    PlayRunnable(LiveVideoController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    public final void run() {
        LiveVideoController.setNoticeVisible(controller, false);
        LiveVideoController.setLoadingVisible(controller, true);
        LiveVideoController.startPlay(controller, url);
    }
}

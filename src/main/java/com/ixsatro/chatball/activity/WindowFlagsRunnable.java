package com.ixsatro.chatball.activity;

final class WindowFlagsRunnable implements Runnable {
    @Override
    public final void run() {
        this.chrome.task.activity.getWindow().clearFlags(1024);
        this.chrome.task.activity.getWindow().clearFlags(67108864);
        this.chrome.task.activity.getWindow().addFlags(2048);
    }

    WindowFlagsRunnable(LiveVideoChromeClient chrome) {
        this.chrome = chrome;
    }

    private LiveVideoChromeClient chrome;
}

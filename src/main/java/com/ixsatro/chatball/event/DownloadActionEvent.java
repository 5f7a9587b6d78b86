/*
 * Carries one download action code for subscribers.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

/**
 * 下载操作事件
 */
public final class DownloadActionEvent extends BaseEvent {
    public static final int ACTION_CANCLE = 1;//取消下载
    public static final int ACTION_REDOWNLOAD = 2;//重新下载
    private int action;

    /**
     * Accepts any int unchecked; only 1 and 2 have named constants here.
     */
    public DownloadActionEvent(int action) {
        this.action = action;
    }

    public final int getAction() {
        return this.action;
    }
}

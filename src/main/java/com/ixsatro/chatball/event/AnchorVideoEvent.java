/*
 * Carries one page of anchor-video results: bean, success flag, message and int request and result
 * offsets. Unlike the other anchor events it does not extend BaseEvent.
 */
package com.ixsatro.chatball.event;

import com.ixsatro.chatball.bean.AnchorVideoBean;

public final class AnchorVideoEvent {
    private AnchorVideoBean data;
    /**
     * getMessage returns this generic failure text until setMessage replaces it.
     */
    private String message = "获取列表失败，请稍后重试";
    /**
     * Starts false, so an event posted without setOk(true) reads as failed.
     */
    private boolean ok;
    private int requestOffset;
    private int resultOffset;

    public final AnchorVideoBean getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getRequestOffset() {
        return this.requestOffset;
    }

    public final int getResultOffset() {
        return this.resultOffset;
    }

    public final boolean isOk() {
        return this.ok;
    }

    public final void setData(AnchorVideoBean data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOk(boolean ok) {
        this.ok = ok;
    }

    public final void setRequestOffset(int requestOffset) {
        this.requestOffset = requestOffset;
    }

    public final void setResultOffset(int resultOffset) {
        this.resultOffset = resultOffset;
    }
}

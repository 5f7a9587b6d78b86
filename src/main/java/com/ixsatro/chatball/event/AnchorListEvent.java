/*
 * Carries one page of anchor-list results with int offsets: the offset that was asked for and the
 * one the result reports. Success starts false and the message starts as generic failure text.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.AnchorListBean;

public final class AnchorListEvent extends BaseEvent {

    private AnchorListBean data;
    /**
     * Returned by getMessage until setMessage replaces it.
     */
    private String message = "获取列表失败，请稍后重试";
    private boolean ok;

    /**
     * Both offsets start at 0 when never set.
     */
    private int requestOffset;
    private int resultOffset;

    public final AnchorListBean getData() {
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

    public final void setData(AnchorListBean data) {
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

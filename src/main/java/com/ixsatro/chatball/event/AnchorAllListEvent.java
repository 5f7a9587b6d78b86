/*
 * Carries one anchor-list load result: the bean, a success flag, a message that starts as generic
 * failure text, and the requested and returned offsets.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.AnchorAllListBean;

public final class AnchorAllListEvent extends BaseEvent {
    private AnchorAllListBean data;
    /**
     * Stays the generic failure text unless setMessage replaces it, so a failed load still has
     * something to show.
     */
    private String message = "获取列表失败，请稍后重试";
    private boolean ok;
    /**
     * Offsets here are strings, unlike the int offsets of the other anchor list events.
     */
    private String requestOffset;
    private String resultOffset;

    public final AnchorAllListBean getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getRequestOffset() {
        return this.requestOffset;
    }

    public final String getResultOffset() {
        return this.resultOffset;
    }

    public final boolean isOk() {
        return this.ok;
    }

    public final void setData(AnchorAllListBean data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOk(boolean ok) {
        this.ok = ok;
    }

    public final void setRequestOffset(String requestOffset) {
        this.requestOffset = requestOffset;
    }

    public final void setResultOffset(String resultOffset) {
        this.resultOffset = resultOffset;
    }
}

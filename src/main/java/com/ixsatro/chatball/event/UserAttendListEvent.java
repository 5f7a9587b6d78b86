/*
 * Carries one page of attended-anchor results: bean, success flag, message and the requested
 * offset, with no result offset unlike the other list events.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.UserAttendAnchorBean;

public final class UserAttendListEvent extends BaseEvent {
    private UserAttendAnchorBean data;
    /**
     * getMessage returns this generic failure text until setMessage replaces it.
     */
    private String message = "获取列表失败，请稍后重试";
    private boolean ok;
    /**
     * Starts at 0 if never set.
     */
    private int requestOffset;

    public final UserAttendAnchorBean getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getRequestOffset() {
        return this.requestOffset;
    }

    public final boolean isOk() {
        return this.ok;
    }

    public final void setData(UserAttendAnchorBean data) {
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
}

/*
 * Carries one anchor-detail load result: the bean, a success flag that starts false, and a message
 * that is generic failure text until setMessage replaces it.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.AnchorDetailBean;

public final class AnchorDetailEvent extends BaseEvent {
    private AnchorDetailBean data;
    private String message = "获取主播详情失败，请稍后重试";
    /**
     * False until setOk(true), so an unset event reads as failed.
     */
    private boolean ok;

    public final AnchorDetailBean getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isOk() {
        return this.ok;
    }

    public final void setData(AnchorDetailBean data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOk(boolean ok) {
        this.ok = ok;
    }
}

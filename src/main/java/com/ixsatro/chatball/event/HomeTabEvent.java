/*
 * Carries one home-tab load result: the view model, a success flag that starts false, and a
 * message that stays generic failure text until setMessage replaces it.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.model.HomeTabViewModel;

public final class HomeTabEvent extends BaseEvent {
    /**
     * getData returns null until setData is called.
     */
    private HomeTabViewModel data;
    private String message = "获取列表失败，请稍后重试";
    private boolean ok;

    public final HomeTabViewModel getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isOk() {
        return this.ok;
    }

    public final void setData(HomeTabViewModel data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOk(boolean ok) {
        this.ok = ok;
    }
}

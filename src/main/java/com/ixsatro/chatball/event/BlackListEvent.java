/*
 * Wraps a list of blacklist entries handed to the constructor.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.model.BlackList;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表事件
 */
public final class BlackListEvent
        extends BaseEvent {
    /**
     * The constructor always overwrites this empty list, so getData returns the caller's list
     * reference, null included.
     */
    private List<BlackList> data = new ArrayList(0);

    public BlackListEvent(List<BlackList> data) {
        this.data = data;
    }

    public final List<BlackList> getData() {
        return this.data;
    }
}

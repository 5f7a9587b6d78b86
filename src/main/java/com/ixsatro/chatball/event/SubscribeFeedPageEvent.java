/*
 * Paged ViewModelAble list whose getMessage falls back to a subscribe-feed failure text.
 */
package com.ixsatro.chatball.event;

import com.ixsatro.chatball.model.ViewModelAble;

public final class SubscribeFeedPageEvent
        extends PagedEvent<ViewModelAble> {
    public SubscribeFeedPageEvent() {
        this.defaultMessage = "获取订阅动态失败";
    }
}

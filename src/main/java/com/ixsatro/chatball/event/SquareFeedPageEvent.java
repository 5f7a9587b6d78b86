/*
 * Paged ViewModelAble list whose getMessage falls back to a square-feed failure text.
 */
package com.ixsatro.chatball.event;

import com.ixsatro.chatball.model.ViewModelAble;

public final class SquareFeedPageEvent
        extends PagedEvent<ViewModelAble> {
    public SquareFeedPageEvent() {
        this.defaultMessage = "获取广场动态失败";
    }
}

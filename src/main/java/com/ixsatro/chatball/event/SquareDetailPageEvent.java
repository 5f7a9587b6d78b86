/*
 * Paged ViewModelAble list whose getMessage falls back to a square-detail failure text.
 */
package com.ixsatro.chatball.event;

import com.ixsatro.chatball.model.ViewModelAble;

public final class SquareDetailPageEvent
        extends PagedEvent<ViewModelAble> {
    public SquareDetailPageEvent() {
        this.defaultMessage = "获取广场详情失败";
    }
}

package com.ixsatro.chatball.event;

import com.ixsatro.chatball.model.ViewModelAble;

/**
 * A page of the live room list. Until setMessage it carries the generic failure text.
 */
public final class ListLoadEvent
        extends PagedEvent<ViewModelAble> {

    public ListLoadEvent() {
        setDefaultMessage("获取列表失败，请稍后重试");
    }
}

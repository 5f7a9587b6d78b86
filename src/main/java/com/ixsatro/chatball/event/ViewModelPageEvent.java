package com.ixsatro.chatball.event;

import com.ixsatro.chatball.model.ViewModelAble;

/**
 * Paged list of ViewModelAble items. Until setMessage it carries the generic failure text.
 */
public final class ViewModelPageEvent
        extends PagedEvent<ViewModelAble> {

    public ViewModelPageEvent() {
        setDefaultMessage("获取列表失败，请稍后重试");
    }
}

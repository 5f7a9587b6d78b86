package com.ixsatro.chatball.event;

import com.ixsatro.chatball.model.ViewModelAble;

/**
 * Paged list of ViewModelAble items. No default message is set, so getMessage is null until
 * setMessage.
 */
public final class ViewModelPageEvent
        extends PagedEvent<ViewModelAble> {
}

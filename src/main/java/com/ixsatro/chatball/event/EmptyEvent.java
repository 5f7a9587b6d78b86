package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

/**
 * 空事件
 */
public final class EmptyEvent
        extends BaseEvent {
}

package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

/**
 * 普通事件
 */
public final class SimpleEvent
        extends BaseEvent {
}

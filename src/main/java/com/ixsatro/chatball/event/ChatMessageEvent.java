/*
 * Wraps one EMMessage by reference; its shape matches ChatMessageAckEvent, so subscribers tell the
 * two apart by type.
 */
package com.ixsatro.chatball.event;

import com.easemob.chat.EMMessage;
import com.github.valrolio.giraffe.event.BaseEvent;

/**
 * 聊天信息事件
 */
public final class ChatMessageEvent extends BaseEvent {
    private EMMessage message;

    public ChatMessageEvent(EMMessage message) {
        this.message = message;
    }

    public final EMMessage getMessage() {
        return this.message;
    }
}

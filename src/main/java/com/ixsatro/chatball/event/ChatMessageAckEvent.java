/*
 * Wraps one EMMessage by reference; only the type tells it apart from ChatMessageEvent, which
 * holds the same field.
 */
package com.ixsatro.chatball.event;

import com.easemob.chat.EMMessage;
import com.github.valrolio.giraffe.event.BaseEvent;

public final class ChatMessageAckEvent extends BaseEvent {
    private EMMessage message;

    public ChatMessageAckEvent(EMMessage message) {
        this.message = message;
    }

    public final EMMessage getMessage() {
        return this.message;
    }
}

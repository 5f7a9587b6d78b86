/*
 * Wraps a single updated EMMessage. Only the constructor sets it, and nothing replaces it
 * afterwards.
 */
package com.ixsatro.chatball.event;

import com.easemob.chat.EMMessage;
import com.github.valrolio.giraffe.event.BaseEvent;

public class ChatMessageUpdateEvent extends BaseEvent{
    private EMMessage message;

    public EMMessage getMessage() {
        return message;
    }

    public ChatMessageUpdateEvent(EMMessage message){
        this.message = message;
    }
}

/*
 * Carries a conversation lookup result: the EMConversation, a success flag and a message, each set
 * through chained setters that return this.
 */
package com.ixsatro.chatball.event;

import com.easemob.chat.EMConversation;
import com.github.valrolio.giraffe.event.BaseEvent;

public final class ConversationEvent
        extends BaseEvent {
    private EMConversation conversation;
    private String message;
    /**
     * Starts false, and conversation and message start null, so a bare event reads as a failure
     * with no text.
     */
    private boolean ok = false;

    public final EMConversation getConversation() {
        return this.conversation;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isOk() {
        return this.ok;
    }

    public final ConversationEvent setConversation(EMConversation conversation) {
        this.conversation = conversation;
        return this;
    }

    public final ConversationEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public final ConversationEvent setOk(boolean ok) {
        this.ok = ok;
        return this;
    }
}

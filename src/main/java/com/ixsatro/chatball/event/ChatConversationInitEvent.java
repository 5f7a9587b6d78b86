/*
 * Reports the outcome of setting up a chat conversation: a success flag, a message, and the
 * EMConversation itself. Its setters return this for chaining.
 */
package com.ixsatro.chatball.event;

import com.easemob.chat.EMConversation;
import com.github.valrolio.giraffe.event.BaseEvent;

/***
 * 初始化消息
 */
public class ChatConversationInitEvent extends BaseEvent {
    private String message;
    /**
     * Starts as false, so the event reads as a failure until setOk(true) is called.
     */
    private boolean ok = false;

    public String getMessage() {
        return message;
    }

    public ChatConversationInitEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public boolean isOk() {
        return ok;
    }

    public ChatConversationInitEvent setOk(boolean ok) {
        this.ok = ok;
        return this;
    }
    private EMConversation conversation;

    public ChatConversationInitEvent setConversation(EMConversation conversation) {
        this.conversation = conversation;
        return this;
    }

    public EMConversation getConversation() {
        return conversation;
    }
}

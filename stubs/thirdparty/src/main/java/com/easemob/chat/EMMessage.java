// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): a chat message with string attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Type {
        TXT
    }

    /** Chat is a message to one user, ChatRoom a message to everyone in a chat room. */
    public enum ChatType {
        Chat, ChatRoom
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public Status status;
    final Type type;
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    TextMessageBody body;
    /**
     * Only string values are kept here; the real EMMessage also takes int, boolean and JSON
     * attributes.
     */
    final Map<String, String> attributes = new HashMap<>();

    private EMMessage(Type type, Status status) {
        this.type = type;
        this.status = status;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Status.CREATE);
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Status.SUCCESS);
    }

    /** The copy a receiver gets of a sent message. */
    EMMessage received() {
        EMMessage copy = new EMMessage(type, Status.SUCCESS);
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }

    public String getStringAttribute(String key) throws EaseMobException {
        String value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException(EMChatManager.GENERAL_ERROR, "attribute " + key + " not found");
        }
        return value;
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public void setReceipt(String receipt) {
        this.to = receipt;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }
}

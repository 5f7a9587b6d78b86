// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): the messages with one user or in one chat room.
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {
    public enum EMConversationType {
        Chat, ChatRoom
    }

    private final String username;
    final List<EMMessage> messages = new CopyOnWriteArrayList<>();
    volatile int unreadMsgCount;

    EMConversation(String username) {
        this.username = username;
    }

    /** The other user's name, or the chat room id. */
    public String getUserName() {
        return username;
    }

    public void addMessage(EMMessage message) {
        messages.add(message);
    }

    public void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }
}

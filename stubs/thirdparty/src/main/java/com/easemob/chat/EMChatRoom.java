// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): a chat room of the service.
package com.easemob.chat;

public class EMChatRoom {
    final String roomId;

    EMChatRoom(String roomId) {
        this.roomId = roomId;
    }
}

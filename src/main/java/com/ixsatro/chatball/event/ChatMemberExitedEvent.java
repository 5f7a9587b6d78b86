/*
 * Names the chat room, by id, that a member left; only the constructor sets the id.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

/***
 * 成员离开
 */
public class ChatMemberExitedEvent  extends BaseEvent{
    public String getRoomId() {
        return roomId;
    }

    private String roomId;

    public ChatMemberExitedEvent(String roomId) {
        this.roomId = roomId;
    }
}

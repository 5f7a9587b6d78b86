/*
 * Carries one room id, set only at construction and read back through getRoomId.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public final class RoomEvent extends BaseEvent {
    private String roomId;

    public RoomEvent(String roomId) {
        this.roomId = roomId;
    }

    public final String getRoomId() {
        return this.roomId;
    }
}

package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

/**
 * Posted when a live room has ended, with that room's id; the home page reloads on it.
 */
public final class RoomIdEvent extends BaseEvent {
    private String roomId;

    public RoomIdEvent(String roomId) {
        this.roomId = roomId;
    }
}

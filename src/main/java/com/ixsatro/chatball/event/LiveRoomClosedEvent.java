/*
 * Carries the id of a closed live room; only the constructor sets it.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public class LiveRoomClosedEvent extends BaseEvent {

    public String getRoomId() {
        return roomId;
    }

    private String roomId;
    public LiveRoomClosedEvent(String roomId){
        this.roomId = roomId;
    }
}

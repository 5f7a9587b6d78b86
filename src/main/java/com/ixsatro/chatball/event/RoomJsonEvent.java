/*
 * A DataEvent holding a JSONObject for one room, whose id is fixed at construction.
 */
package com.ixsatro.chatball.event;

import org.json.JSONObject;

public final class RoomJsonEvent
        extends DataEvent<JSONObject> {
    private final String roomId;

    public RoomJsonEvent(String roomId) {
        this.roomId = roomId;
    }

    public final String getRoomId() {
        return this.roomId;
    }
}

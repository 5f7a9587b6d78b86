/*
 * Polling result for one room. The room id is final and set at construction, while the JSON data
 * and BizDataEvent's flag and message are set afterwards.
 */
package com.ixsatro.chatball.event;

import org.json.JSONObject;

public class RoomPollingEvent  extends BizDataEvent{
	public String getRoomId() {
		return roomId;
	}

	private final String roomId;
	private JSONObject data;

	public RoomPollingEvent(String room_id){
		this.roomId = room_id;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}
}

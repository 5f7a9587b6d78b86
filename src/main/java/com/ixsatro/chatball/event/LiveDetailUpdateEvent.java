/*
 * Adds a LiveDetailBean payload to BizDataEvent's success flag and message.
 */
package com.ixsatro.chatball.event;

import com.ixsatro.chatball.bean.LiveDetailBean;

public class LiveDetailUpdateEvent extends BizDataEvent{
	LiveDetailBean data;

	public LiveDetailBean getData() {
		return this.data;
	}

	public void setData(LiveDetailBean data) {
		this.data = data;
	}
}

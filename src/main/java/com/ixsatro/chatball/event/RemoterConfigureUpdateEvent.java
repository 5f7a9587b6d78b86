/*
 * Carries a configuration as an org.json JSONObject; it is passed in at construction and
 * getConfigure returns that same object.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

import org.json.JSONObject;

public class RemoterConfigureUpdateEvent extends BaseEvent {
	private JSONObject configure;

	public RemoterConfigureUpdateEvent(JSONObject configure){
		this.configure = configure;
	}

	public JSONObject getConfigure() {
		return configure;
	}
}

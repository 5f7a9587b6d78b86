/*
 * Names a scheduled trigger and carries a string map. getData returns the live map itself, so
 * callers add entries by putting them into it.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class ScheduledTriggerEvent extends BaseEvent {

	public ScheduledTriggerEvent(String name){
		this.name = name;
	}
	private String name;

	public String getName() {
		return name;
	}

	private Map<String,String> data = new HashMap<String, String>();

	public Map<String,String> getData(){
		return data;
	}

}

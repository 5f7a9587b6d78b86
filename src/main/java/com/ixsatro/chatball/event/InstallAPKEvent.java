/*
 * Holds a string key-value map; set returns this for chaining, and get returns null for an absent
 * key.
 */
package com.ixsatro.chatball.event;

import java.util.HashMap;
import java.util.Map;

public class InstallAPKEvent {

	private Map<String,String> ext = new HashMap<>();

	public String get(String key){
		return ext.get(key);
	}

	public InstallAPKEvent set(String key,String value){
		ext.put(key,value);
		return this;
	}
}

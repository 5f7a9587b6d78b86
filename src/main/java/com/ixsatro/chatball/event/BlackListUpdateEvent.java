/*
 * Carries an updated list of BlackList entries.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.model.BlackList;

import java.util.ArrayList;
import java.util.List;

public class BlackListUpdateEvent extends BaseEvent{
	private List<BlackList> data = new ArrayList<>(0);
	public BlackListUpdateEvent(List<BlackList> data){
		// The given list reference replaces the empty initial list, so passing null makes getData
		// return null.
		this.data = data;
	}

	public List<BlackList> getData() {
		return data;
	}
}

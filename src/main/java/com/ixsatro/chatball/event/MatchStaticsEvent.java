/*
 * A BizDataEvent carrying match data of one kind, chosen at construction by one of the three TYPE
 * constants.
 */
package com.ixsatro.chatball.event;

import com.ixsatro.chatball.bean.MatchDataBean;

public class MatchStaticsEvent extends BizDataEvent{
	public static final String TYPE_FORMATION = "formation";
	public static final String TYPE_BATTLEFIELD = "battlefield";
	public static final String TYPE_STATIS = "statis";
	private MatchDataBean data;

	public void setData(MatchDataBean data) {
		this.data = data;
	}

	public MatchDataBean getData() {
		return data;
	}

	/**
	 * Only the constructor sets this, so readers can branch on getType before reading data.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public MatchStaticsEvent(String type) {
		this.type = type;
	}
}

/*
 * Carries a UserInfo that is final and set once in the constructor.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.UserInfo;

public class UserInfoUpdateEvent extends BaseEvent {

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public UserInfoUpdateEvent(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	private final UserInfo userInfo;
}

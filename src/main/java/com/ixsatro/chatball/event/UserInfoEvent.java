/*
 * Carries one UserInfo, fixed at construction because the field is final.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.UserInfo;

/**
 * 用户信息事件
 */
public final class UserInfoEvent extends BaseEvent {
    private final UserInfo userInfo;

    public UserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }
}

package com.ixsatro.chatball.bean;

import java.util.List;

public class UserAttendAnchorBean extends BaseBean {
    /**
     * Nothing here initialises the list, so it may be null.
     */
    public List<AnchorInfo> result;
}

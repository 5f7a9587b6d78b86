/*
 * Groups matches under one data label, and child_list starts as an empty LinkedList, not null.
 */
package com.ixsatro.chatball.bean;

import java.util.LinkedList;
import java.util.List;

public class MatchGroup {
    public String data;
    public List<MatchListBean.Match> child_list = new LinkedList<>();
}

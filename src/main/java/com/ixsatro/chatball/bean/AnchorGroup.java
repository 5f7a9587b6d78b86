package com.ixsatro.chatball.bean;

import java.util.LinkedList;
import java.util.List;

/**
 * One date group of anchor cards (date in yyyy-MM-dd form).
 */
public class AnchorGroup {
    public String date;
    public List<AnchorListBean.AnchorList> child_list = new LinkedList<>();
}

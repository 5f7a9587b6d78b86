/*
 * Models a live-list response: the BaseBean fields plus a result holding a paging offset and match
 * entries.
 */
package com.ixsatro.chatball.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 直播列表      Bean实体
 *
 */
public class LiveListBean extends BaseBean {

    public LiveRome result;

    public class LiveRome implements Serializable {
        public int offset;
        public List<AnchorListBean.AnchorMatchInfo> list;

    }
}

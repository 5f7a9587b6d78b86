package com.ixsatro.chatball.bean;

import java.io.Serializable;

/**
 * 主播信息: the user fields plus the anchor's counters, gift total and latest dynamic.
 */
public class AnchorInfo extends UserInfo {
    public int fans_count;
    public int like_num;
    public int is_follow;//1 已订阅
    public Property gift;
    public Dynamic dynamic;
    public String anchor_id;
    public String count;//排行榜数值: 订阅数, 赞数或贡献的金球数

    public class Dynamic implements Serializable {
        public String type;
        public String content;
    }
}

/*
 * The response for one anchor's detail page. It carries profile fields, counters, gift totals and
 * the home team, plus the current live broadcast and the scheduled one. Either may be absent,
 * shown by a null room_id or collection_id.
 */
package com.ixsatro.chatball.bean;

/**
 * 主播详情
 */
public class AnchorDetailBean extends BaseBean {

    public class AnchorDetail {
        public String uid;
        public String name;
        public String gender;
        public String avatar;
        public String avatar_max;
        public String video;
        public int fans_count;
        public int like_num;
        public Property gift;
        /**
         * 1 已订阅
         */
        public int is_follow;
        public String address;
        public String constellation;
        public String like_player;
        public String sign;
        public UserInfo.LoveTeam home_team_info;
        /**
         * 正在进行的直播; room_id is null when there is none.
         */
        public LiveBean live;
        /**
         * 直播预告; collection_id is null when there is none.
         */
        public Collection collection;
    }

    /**
     * A scheduled broadcast; its start time arrives already formatted for display.
     */
    public class Collection {
        public String collection_id;
        public String name;
        public String photo;
        public String format_start_time;
    }

    public AnchorDetail result;
}

/*
 * Video detail response with its own nested UserInfo and HomeTeamInfo classes, separate from the
 * top-level UserInfo bean.
 */
package com.ixsatro.chatball.bean;

public class VideoDetailBean extends BaseBean {


    public class VideoDetail {
        public String name;
        public String url;
        public String photo;
        public String photo_375;
        public String update_time;
        public String time_num;
        /**
         * Resolves to the nested VideoDetailBean.UserInfo, which shadows the top-level UserInfo in
         * the same package.
         */
        public UserInfo user_info;
        public String collection_id;
        public String uid;
        public String type;
    }

    /**
     * Has a status field but none of the token, property or social fields found in the top-level
     * UserInfo.
     */
    public class UserInfo {
        public String id;
        public String uid;
        public String status;
        public String name;
        public String avatar;
        public String gender;
        public String sign;
        public String address;
        public String constellation;
        public String home_team;
        public HomeTeamInfo home_team_info;
        public String like_player;
        public String anchor;
        public String description;
        public String format_mobile;
    }

    public class HomeTeamInfo {
        public String id;
        public String team_id;
        public String en_name;
        public String cn_name;
        public String known;
        public String icon;
    }

    public VideoDetail result;
}

/*
 * User profile that also satisfies the Certificate interface from the giraffe library, with id
 * serving as the user identifier.
 */
package com.ixsatro.chatball.bean;

import com.github.valrolio.giraffe.model.Certificate;

import java.io.Serializable;

public class UserInfo implements Certificate {
    public String id;
    public String uid;

    /**
     * Returns the id field and not uid.
     */
    @Override
    public String getUserId() {
        return id;
    }

    /**
     * Writes the same id field that getUserId reads, and leaves uid unchanged.
     */
    @Override
    public void setUserId(String userId) {
        id=userId;
    }

    public String sport_token;
    public String name;
    /**
     * Created eagerly, so property is non-null on a freshly constructed instance.
     */
    public Property property = new Property();
    public String avatar;
    public String avatar_640_640;
    public String gender;
    public String sign;
    public String address;
    public String constellation;
    public String home_team;

    public class LoveTeam implements Serializable {
        public String id;
        public String team_id;
        public String en_name;
        public String cn_name;
        public String known;
        public String icon;
    }

    /**
     * Structured form of the favourite team, kept alongside the plain home_team string.
     */
    public LoveTeam home_team_info;
    public String like_player;

    public String anchor; // 0 用户, 1主播(没绑定比赛), 2主播(绑定了比赛)
    public String description;//个人简介
    public String verified_reason;//主播认证信息
    public String format_mobile;//格式化后的手机号

    /*微信用户信息*/
    public String wx_token;
    /*微博用户信息*/
    public String wb_verified;
    public String wb_token;
}

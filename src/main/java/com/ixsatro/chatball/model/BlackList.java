/*
 * Plain entity for one blacklisted user, with one field per column of BlackListDao. uid is the
 * primary key. createTime is a Long, so a missing time stays null instead of zero.
 */
package com.ixsatro.chatball.model;

/**
 * Entity mapped to table "BLACK_LIST": a user on the logged-in user's blacklist.
 */
public class BlackList {

    /**
     * Primary key; BlackListDao binds it without a null check, so it must be set before an insert.
     */
    private String uid;
    private String name;
    private String sex;
    private Long createTime;
    private String teamAvatar;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getTeamAvatar() {
        return teamAvatar;
    }

    public void setTeamAvatar(String teamAvatar) {
        this.teamAvatar = teamAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}

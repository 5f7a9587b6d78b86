/*
 * Describes one live room as flat fields and is Serializable, so it can go through standard Java
 * serialization.
 */
package com.ixsatro.chatball.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {

    public String room_id;
    public String av_room_id;//在线视频房间id
    public String char_room_id;//聊天室房间id
    public String type;
    public String start_time;
    public String end_time;
    public String start_time_str;
    public String end_time_str;
    public String room_photo;
    public String room_photo_375;
    public String room_name;
    public String room_user_count;
    public String online_max_count;
    public String status;
    /**
     * like_num is the only numeric field, while the user counts above stay strings.
     */
    public int like_num;

}

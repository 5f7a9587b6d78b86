/*
 * An anchor list response. Its result carries only the paging offset, while the nested types
 * describe each card, the room or scheduled broadcast behind the card, and the split-screen page
 * settings.
 */
package com.ixsatro.chatball.bean;

import java.io.Serializable;

public class AnchorListBean extends BaseBean {

    public class Result implements Serializable {
        /**
         * Offset of the next page.
         */
        public int offset;
    }

    public Result result;

    /**
     * 直播间信息
     */
    public class AnchorMatchInfo implements Serializable {
        public String room_id;
        public String char_room_id;//聊天室房间id
        public String status;//0 中断, 1 直播中, 2 已结束
        public String url;
        public String room_name;
        public String room_photo;
        public int room_user_count;
        public int like_num;
        public String ban;//1 禁言
        public AnchorInfo user_info;
        public Property my_property;
        public SplitScreenInfo split_screen_info;
        public String name;
        public String photo;
        public String format_start_time;
        public String start_time;
        public String end_time;
        public String time_num;//视频时长
    }

    /**
     * 主播卡片: card_type "live" or "collection".
     */
    public class AnchorList implements Serializable {
        /**
         * Tells how card_info is read: as a live room or as a scheduled collection.
         */
        public String card_type;
        public AnchorMatchInfo card_info;
    }

    public class SplitScreenInfo implements Serializable {
        public String url;
        public String user_agent;
        public float web_w_h;
        public String loading_end_js;
    }
}

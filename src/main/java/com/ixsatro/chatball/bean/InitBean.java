/*
 * Holds the result of an init response, where most settings arrive as key, name and value triples.
 * The competition and video type settings instead carry a typed list as their value.
 */
package com.ixsatro.chatball.bean;

import java.util.List;

public class InitBean extends BaseBean {

    /**
     * Each field is one setting, and only competition_type_list and video_type_list hold a list
     * rather than a single string value.
     */
    public class InitContent {
        public InitBase is_forced_update;
        public InitBase version_code;
        public InitBase ios_download_url;
        public InitBase app_comment_url;
        public InitBase play_restart_time;
        public CompetitionTypeList competition_type_list;
        public VideoTypeList video_type_list;
        public InitBase img_path_head;
        public InitBase easemob_app_key;
        public InitBase filter_word_list;
        public InitBase room_poll_time;
        public InitBase schedule_poll_time;
    }

    /**
     * Generic setting entry whose value is always a String, so settings such as the poll and
     * restart times stay as text for the reader to convert.
     */
    public class InitBase {
        public String key;
        public String name;
        public String value;
    }

    public class CompetitionTypeList {
        public String key;
        public String name;
        public List<CompetitionType> value;
    }

    public class CompetitionType {
        public String competition_id;
        public String en_name;
        public String cn_name;
        public String icon;
    }

    public class VideoTypeList {
        public String key;
        public String name;
        public List<VideoType> value;
    }

    public class VideoType {
        public String type;
        public String name;
        public String client_type;
    }

    public InitContent result;
}

/*
 * Match list response in which each MatchBean in result nests a Match under team_list, and each
 * Match nests a Home object for each side.
 */
package com.ixsatro.chatball.bean;

import java.io.Serializable;
import java.util.List;

public class MatchListBean extends BaseBean {

    /**
     * Score, period and time fields are kept as strings, and the away team reuses the Home type.
     */
    public class Match implements Serializable {
        public String competition_id;
        public String home_score;
        public Home home;
        public String away_score;
        public Home away;
        public String period;
        public String sum_time;
        public String schedule_id;
        public String round_number;
        public LiveTypeInfo type_info;
        public String type;
    }

    public class Home implements Serializable {
        public String id;
        public String d_team_id;
        public String team_id;
        public String en_name;
        public String cn_name;
        public String known;
        public String icon;
    }

    /**
     * match_day is the only long field, and the nested team_list repeats the schedule, round,
     * score and period fields that are also present here.
     */
    public class MatchBean implements Serializable {
        public String competition_id;
        public String status;
        public long match_day;
        public String schedule_id;
        public String round_number;
        public String home_score;
        public String away_score;
        public String period;
        public String sum_time;
        public Match team_list;
        public LiveTypeInfo type_info;
        public String type; // 是否直播 1，正在进行Live 0 其他是录像
    }

    /**
     * Links a match to its live type by type_id and schedule_id.
     */
    public class LiveTypeInfo implements Serializable {
        public String type_id;
        public String schedule_id;
    }

    public List<MatchBean> result;

}

/*
 * Per-team match statistics response, with the home and away sides sharing one TeamStatis shape.
 */
package com.ixsatro.chatball.bean;

public class StatisDataBean extends BaseBean {
    /**
     * home and away each carry a schedule_id and a team_id that identify the side.
     */
    public class StatisData {
        public TeamStatis home;
        public TeamStatis away;
    }

    /**
     * Every figure, including counts and possession, is a String, so any arithmetic needs parsing
     * first.
     */
    public class TeamStatis {
        public String schedule_id;
        public String team_id;
        public String formation_used;
        public String possession_percentage; //控球率
        public String total_scoring_att; //射门数
        public String ontarget_scoring_att;//射正数
        public String total_pass; //传球数
        public String won_corners; //角球数
        public String total_cross;//传中球数
        public String interception_won;//抢断数
        public String fk_foul_lost;//任意球数
        public String total_offside;//越位数
        public String total_tackle;//铲球数
        public String penalty_won;
        public String total_red_card; //红牌
        public String total_yel_card; //黄牌
    }

    public StatisData result;
}

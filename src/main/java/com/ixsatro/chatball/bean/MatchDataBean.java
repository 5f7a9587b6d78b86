/*
 * Bundles one match's statistics, formation and course list, reusing result types from three other
 * response beans.
 */
package com.ixsatro.chatball.bean;

import java.util.List;

public class MatchDataBean extends BaseBean {
    public class MatchData {
        public StatisDataBean.StatisData statis;
        public BattleBean.BattleData formation;
        public List<CourseBean.Course> battlefield;
    }

    public MatchData result;
}

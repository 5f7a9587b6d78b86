package com.ixsatro.chatball.bean;

import java.util.List;

/**
 * 阵容: the starting eleven and the substitutes of both teams.
 */
public class BattleBean extends BaseBean {

    public class BattleData {
        public Substitute formation;
        public Substitute substitute;
    }

    /**
     * Home and away team of a line-up; used for the starters as well as the substitutes.
     */
    public class Substitute {
        public Team home;
        public Team away;
    }

    public class Team {
        public List<Player> player_list;
    }

    public class Player {
        public String cn_name;
        public String en_name;
        public String jersey_num;
        public String formation_place;
    }
}

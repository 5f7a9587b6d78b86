/*
 * Pitch margins for each formation. Each field name is p plus the formation's digits, e.g. p442
 * for 4-4-2 and p41212 for 4-1-2-1-2.
 */
package com.ixsatro.chatball.bean;

import java.util.List;

/**
 * Pitch positions (dp margins) of the eleven players for each formation, read from the asset
 * battle.json.
 */
public class BattlePlayerBean {

    /**
     * Seventeen formation lists; the bean only stores them, and the caller picks the one that
     * applies.
     */
    public class BattleGroup {
        public List<PlayerBattle> p442;
        public List<PlayerBattle> p41212;
        public List<PlayerBattle> p433;
        public List<PlayerBattle> p451;
        public List<PlayerBattle> p4411;
        public List<PlayerBattle> p4141;
        public List<PlayerBattle> p4231;
        public List<PlayerBattle> p4321;
        public List<PlayerBattle> p532;
        public List<PlayerBattle> p541;
        public List<PlayerBattle> p352;
        public List<PlayerBattle> p343;
        public List<PlayerBattle> p31312;
        public List<PlayerBattle> p4222;
        public List<PlayerBattle> p3511;
        public List<PlayerBattle> p3421;
        public List<PlayerBattle> p3412;
    }

    /**
     * One player's slot on the pitch, with four margins.
     */
    public class PlayerBattle {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /**
     * Root object of the asset: everything sits under battle_group.
     */
    public BattleGroup battle_group;
}

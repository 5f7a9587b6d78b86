/*
 * A response holding one league's teams; cn_name is the name the team step puts in its toast.
 */
package com.ixsatro.chatball.bean;

import java.util.List;

public class AllianceTeamBean extends BaseBean {

    public class AllianceTeam {
        public String team_id;
        public String cn_name;
        public String en_name;
        public String icon;
    }

    public List<AllianceTeam> result;
}

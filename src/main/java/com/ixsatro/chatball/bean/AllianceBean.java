/*
 * A response holding the list of leagues, each with the competition_id used to fetch its teams.
 */
package com.ixsatro.chatball.bean;

import java.util.List;

public class AllianceBean extends BaseBean {

    /**
     * One league; competition_id picks its teams.
     */
    public class Alliance {
        public String competition_id;
        public String cn_name;
        public String icon;
    }

    public List<Alliance> result;
}

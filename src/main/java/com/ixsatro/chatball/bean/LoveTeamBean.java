/*
 * Response whose result carries only a stat string and a msg string.
 */
package com.ixsatro.chatball.bean;

public class LoveTeamBean extends BaseBean {
    public LoveTeamResult result;

    public class LoveTeamResult {
        public String stat;
        public String msg;
    }
}

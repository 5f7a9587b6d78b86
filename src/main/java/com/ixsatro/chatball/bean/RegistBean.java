/*
 * Registration response whose result has the same shape as the login result.
 */
package com.ixsatro.chatball.bean;

public class RegistBean extends BaseBean {

    public class Regist {
        public UserInfo user_info;
        public String sport_token;
    }

    public Regist result;
}

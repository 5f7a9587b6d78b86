/*
 * Login response whose result pairs the user info with a token.
 */
package com.ixsatro.chatball.bean;

public class LoginBean extends BaseBean {

    public class Login {
        public UserInfo user_info;
        public String sport_token;
    }

    public Login result;
}

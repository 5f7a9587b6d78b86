/*
 * Profile response whose result wraps a single user_info object.
 */
package com.ixsatro.chatball.bean;

public class UserInfoBean extends BaseBean {

    public class User {
        public UserInfo user_info;
    }

    public User result;
}

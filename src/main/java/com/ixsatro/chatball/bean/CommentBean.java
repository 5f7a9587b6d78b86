/*
 * Video comment reply; Comment implements Serializable, so a comment can be put into a Bundle or
 * Intent extra.
 */
package com.ixsatro.chatball.bean;

import java.io.Serializable;

/**
 * 视频评论
 */
public class CommentBean extends BaseBean {

    public class Comment implements Serializable {
        public String comment_id;
        public String content;
        public String create_time;//秒
        public int like_num;
        public String is_like;//1 已赞
        public UserInfo comment_user_info;
    }
}

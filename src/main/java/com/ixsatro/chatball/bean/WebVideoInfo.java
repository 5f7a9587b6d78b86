/*
 * Serializable page settings made up of a url, a user agent, script text and a float web_w_h.
 */
package com.ixsatro.chatball.bean;

import java.io.Serializable;

public class WebVideoInfo implements Serializable{
    public String url;
    public String user_agent;
    public String loading_end_js;
    public float web_w_h;
}

// Stand-in for Umeng push 2.x (com.umeng.message.entity): a push message.
package com.umeng.message.entity;

public class UMessage {
    /** The custom content of a "go_custom" message. */
    public String custom;
}

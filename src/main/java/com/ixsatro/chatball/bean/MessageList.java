/*
 * Holds a uid and a message type as private fields.
 */
package com.ixsatro.chatball.bean;

public class MessageList {
    private String uid;
    private String type; // 1:直播开始 2:直播结束
}

/*
 * Adds a page of chat history messages to BizDataEvent's success flag and message, with integer
 * offsets for the requested and returned positions.
 */
package com.ixsatro.chatball.event;

import com.easemob.chat.EMMessage;

import java.util.LinkedList;
import java.util.List;

public class ChatHistoryMessagesEvent extends BizDataEvent{

    /**
     * Starts as an empty list, so getData returns an empty list rather than null when no page was
     * set.
     */
    private List<EMMessage> data = new LinkedList<>();
    public void setData(List<EMMessage> data) {
        this.data = data;
    }

    public List<EMMessage> getData() {
            return data;
    }
    private int requestOffset;

    public void setRequestOffset(int requestOffset) {
        this.requestOffset = requestOffset;
    }

    public int getRequestOffset() {
            return requestOffset;
    }
    private int resultOffset;

    public void setResultOffset(int resultOffset) {
        this.resultOffset = resultOffset;
    }

    public int getResultOffset() {
            return resultOffset;
    }
}

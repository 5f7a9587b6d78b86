/*
 * Generic result event holding one data value, a success flag and a message with a fallback;
 * subclasses such as RoomJsonEvent add their own fields.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public class DataEvent<T>
        extends BaseEvent {
    private T data;
    private String defaultMessage;
    private String message;
    private boolean ok;

    public T getData() {
        return this.data;
    }

    /**
     * Falls back to defaultMessage only when message is null; any non-null message set by
     * setMessage is returned as is.
     */
    public String getMessage() {
        if (this.message == null) {
            return this.defaultMessage;
        }
        return this.message;
    }

    public boolean isOk() {
        return this.ok;
    }

    public DataEvent<T> setData(T data) {
        this.data = data;
        return this;
    }

    public DataEvent setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
        return this;
    }

    public DataEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public DataEvent setOk(boolean ok) {
        this.ok = ok;
        return this;
    }
}

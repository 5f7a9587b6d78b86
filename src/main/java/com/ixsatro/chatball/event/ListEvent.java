/*
 * Generic list result event: items, a success flag, and a message that falls back to a default;
 * PagedEvent builds on it.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class ListEvent<T>
        extends BaseEvent {
    /**
     * Protected so subclasses can set it in their constructors.
     */
    protected String defaultMessage;
    private boolean ok;
    private String message;
    /**
     * Starts as an empty list so appendData works before any setData.
     */
    private List<T> data = new ArrayList(0);

    public void appendData(T item) {
        this.data.add(item);
    }

    public List<T> getData() {
        return this.data;
    }

    public String getMessage() {
        if (this.message == null) {
            return this.defaultMessage;
        }
        return this.message;
    }

    public boolean isOk() {
        return this.ok;
    }

    /**
     * Stores the given list itself, so later appendData calls add to the caller's list.
     */
    public ListEvent<T> setData(List<T> data) {
        this.data = data;
        return this;
    }

    public ListEvent setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
        return this;
    }

    public ListEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public ListEvent setOk(boolean ok) {
        this.ok = ok;
        return this;
    }
}

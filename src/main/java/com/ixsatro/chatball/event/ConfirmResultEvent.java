/*
 * Reports the outcome of a confirmation step by type: success flag and message come from the
 * constructor, and a further flag can be set afterwards.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public final class ConfirmResultEvent
        extends BaseEvent {
    private String message;
    private boolean ok;
    private boolean toBeConfirm;
    private String type;

    public ConfirmResultEvent(String type, boolean ok, String message) {
        this.type = type;
        this.ok = ok;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isOk() {
        return this.ok;
    }

    public final boolean isToBeConfirm() {
        return this.toBeConfirm;
    }

    /**
     * Returns this so it can chain onto the constructor call; the flag stays false until set.
     */
    public final ConfirmResultEvent setToBeConfirm(boolean toBeConfirm) {
        this.toBeConfirm = toBeConfirm;
        return this;
    }
}

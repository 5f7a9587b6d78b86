/*
 * Carries an int status code that can still be changed after construction.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public final class StatusCodeEvent extends BaseEvent {
    public static final int CONFLICT = 500;
    private int code;

    public StatusCodeEvent(int code) {
        this.code = code;
    }

    public static StatusCodeEvent conflict() {
        // Builds the same code as CONFLICT, 500.
        return new StatusCodeEvent(500);
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }
}

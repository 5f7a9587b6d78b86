/*
 * Carries a uid with an add flag; both come from the constructor and have no setters.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public final class UidChangeEvent
        extends BaseEvent {
    /**
     * The true initializer is always replaced by the constructor argument.
     */
    private boolean add = true;
    private String uid;

    public UidChangeEvent(boolean add, String uid) {
        this.add = add;
        this.uid = uid;
    }

    public final String getUid() {
        return this.uid;
    }

    public final boolean isAdd() {
        return this.add;
    }
}

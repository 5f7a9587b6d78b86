/*
 * Holds a progress value, and getEvent reuses the sticky instance on the default EventBus when one
 * exists.
 */
package com.ixsatro.chatball.event;

import de.greenrobot.event.EventBus;

public class ProgressEvent {
    private int progress = 0;

    public static ProgressEvent getEvent() {
        ProgressEvent event = (ProgressEvent) EventBus.getDefault().getStickyEvent(ProgressEvent.class);
        if (event != null) {
            return event;
        }
        // With no sticky event present, a fresh one starts at progress 0.
        return new ProgressEvent();
    }

    public int getProgress() {
        return this.progress;
    }

    public ProgressEvent setProgress(int progress) {
        this.progress = progress;
        return this;
    }
}

/*
 * Carries one CommentViewModel, fixed at construction because the field is final and has no
 * setter.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.model.CommentViewModel;

public final class CommentModelEvent extends BaseEvent {
    private final CommentViewModel model;

    public CommentModelEvent(CommentViewModel model) {
        this.model = model;
    }

    public final CommentViewModel getModel() {
        return this.model;
    }
}

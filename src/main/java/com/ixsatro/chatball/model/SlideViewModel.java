/*
 * A ViewModel of TYPE_SLIDE that cycles a position through its items.
 */
package com.ixsatro.chatball.model;

public class SlideViewModel extends ViewModel {
    private int index;

    public SlideViewModel() {
        super(TYPE_SLIDE);
    }

    /**
     * Advances and wraps: with 3 items, index 0 becomes 1, then 2, then 0. items must be non-null
     * and non-empty, or size() or the modulo throws.
     */
    public int nextIndex() {
        index = (index + 1) % getItems().size();
        return index;
    }

}

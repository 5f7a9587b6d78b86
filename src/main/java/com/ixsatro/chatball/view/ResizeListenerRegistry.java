/*
 * Lets callers add or remove a SizeChangeListener on an object.
 */
package com.ixsatro.chatball.view;

public interface ResizeListenerRegistry {
    public void addResizeListener(SizeChangeListener listener);

    public void removeResizeListener(SizeChangeListener listener);

}

/*
 * Callback taking four edge values: left, top, right and bottom.
 */
package com.ixsatro.chatball.view;

public interface SizeChangeListener {

    public void  onSizeChanged(int left, int top, int right, int bottom) ;
}

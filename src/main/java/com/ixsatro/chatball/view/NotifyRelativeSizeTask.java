/*
 * Runnable that sends one set of bounds to every SizeChangeListener of a ResizeRelativeLayout, in
 * list order; the layout and the four edges are fixed at construction.
 */
package com.ixsatro.chatball.view;

final class NotifyRelativeSizeTask
    implements Runnable
{

    NotifyRelativeSizeTask(ResizeRelativeLayout layout, int left, int top, int right, int bottom)
    {
        this.layout = layout;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void run() {

      int index = 0;
        // size() is read on each pass, so a listener appended during the loop is called as well.
        while ( index < layout.resizeListeners.size()) {
            (this.layout.resizeListeners.get(index)).onSizeChanged(this.left, this.top, this.right, this.bottom);
            ++index;
        }
    }

    private ResizeRelativeLayout layout ;
    private int left ;
    private int top ;
    private int right ;
    private int bottom ;

}

/*
 * Keeps registered SizeChangeListener objects in a list; NotifyRelativeSizeTask is handed this
 * layout together with the new and old sizes.
 */
package com.ixsatro.chatball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RelativeLayout that tells its resize listeners about each size change, after the layout pass.
 */
public class ResizeRelativeLayout extends RelativeLayout implements ResizeListenerRegistry {
    /**
     * Package-private so that the posted task can reach it; add allows the same listener twice,
     * and remove drops one occurrence.
     */
    final List<SizeChangeListener> resizeListeners = new ArrayList<SizeChangeListener>();

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addResizeListener(SizeChangeListener listener) {
        resizeListeners.add(listener);
    }

    @Override
    public void removeResizeListener(SizeChangeListener listener) {
        resizeListeners.remove(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sizes are passed as given, e.g. a change from 720x1280 to 720x800 sends w 720, h
        // 800, oldw 720, oldh 1280.
        post(new NotifyRelativeSizeTask(this, w, h, oldw, oldh));
    }
}

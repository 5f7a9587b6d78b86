/*
 * Callback interface for single taps forwarded from video touch handling.
 */
package com.ixsatro.chatball.widgets;

import android.view.MotionEvent;

public abstract interface SingleTapListener
{
	public abstract boolean onSingleTapUp(MotionEvent event);
}

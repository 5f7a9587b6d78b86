package com.ixsatro.chatball.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A single tap toggles the controls; a double tap is consumed and does nothing.
 */
public final class GestureListener2 extends GestureDetector.SimpleOnGestureListener {
	private VideoController2 controller;
	public GestureListener2(VideoController2 controller) {
		this.controller=controller;
	}

	public final boolean onDoubleTap(MotionEvent paramMotionEvent) {
		return true;
	}

	public final boolean onDown(MotionEvent paramMotionEvent) {
		return super.onDown(paramMotionEvent);
	}

	public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		return super.onScroll(paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2);
	}

	/**
	 * Shown controls hide after 3 s, by way of show(3000).
	 */
	public final boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		if (controller.controlsVisible)
			controller.hide(false);
		else
			controller.show(3000);
		return true;
	}
}

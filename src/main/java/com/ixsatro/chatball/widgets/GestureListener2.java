/*
 * Turns taps on the touch surface into control toggling. A single tap hides visible controls or
 * shows them for three seconds. Double taps are consumed and do nothing.
 */
package com.ixsatro.chatball.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener2 extends GestureDetector.SimpleOnGestureListener {
	private VideoController2 controller;
	public GestureListener2(VideoController2 controller) {
		this.controller=controller;
	}

	public final boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	public final boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		// hide(false) returns early unless controls are visible, so this check picks the branch
		// that will act.
		if (controller.controlsVisible)
			controller.hide(false);
		else
			controller.show(3000);
		return true;
	}
}

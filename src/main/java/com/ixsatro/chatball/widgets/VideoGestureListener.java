/*
 * Gesture handling for a video view. It consumes double taps and forwards single taps to an
 * optional listener. Each scroll gesture is locked to one axis on its first step: horizontal
 * movement feeds a seek preview and vertical movement feeds volume.
 */
package com.ixsatro.chatball.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener
{
	public VideoGestureListener(LiveVideoController controller)
	{
		this.controller = controller;
	}

	private boolean directionPending;
	private boolean horizontalScroll;
	private LiveVideoController controller;

	public final boolean onDoubleTap(MotionEvent event)
	{
		// Returning true consumes double taps so they trigger nothing else.
		return true;
	}

	public final boolean onDown(MotionEvent event)
	{
		// Each new gesture chooses its axis again on the first scroll step.
		this.directionPending = true;
		return super.onDown(event);
	}

	public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1 , float distanceX, float distanceY)
	{
		// dy and dx measure movement between the gesture's first event and the current one. They
		// are normalised by the view size below.
		float dy = motionEvent.getY() - motionEvent1.getRawY();
		float dx = motionEvent.getX() - motionEvent1.getRawX();
		
		if (this.directionPending)
		{
			// Compares the first step's deltas only. Ties count as horizontal.
			this.horizontalScroll = (Math.abs(distanceX) >= Math.abs(distanceY));
			this.directionPending = false;
		}
		if (this.horizontalScroll)
		{
			// Seek previews are skipped while the controller's seeking flag is set.
			if (!this.controller.seeking)
				LiveVideoController.seekByScroll(this.controller, -dx / this.controller.videoView.getWidth());
		}
		else
		{
			motionEvent1.getRawY();
			LiveVideoController.adjustVolume(this.controller, dy / this.controller.videoView.getHeight());
		}
		return super.onScroll(motionEvent, motionEvent1, distanceX, distanceY);
	}

	public final boolean onSingleTapUp(MotionEvent event)
	{
		// Returns the listener's result, or true when no listener is set.
		return (this.controller.singleTapListener != null) ? this.controller.singleTapListener.onSingleTapUp(event) : true;
	}
}

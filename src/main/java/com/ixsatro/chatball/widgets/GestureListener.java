/*
 * Turns touches on the playback video into controls: taps toggle the controls, horizontal drags
 * seek (except when live), and vertical drags set the volume. onDown arms scrollStarted so that
 * the first onScroll of each gesture fixes its direction.
 */
package com.ixsatro.chatball.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener{

	private boolean scrollStarted;
	private boolean horizontalScroll;
	
	private PlaybackVideoController controller;
	
	public GestureListener(PlaybackVideoController controller){
		this.controller = controller;
	}


	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		this.scrollStarted = true;
		return super.onDown(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
		float y_start = e1.getY() - e2.getY();
		float y_end = e1.getX() - e2.getX();
		
		// the direction is decided by the first scroll event of a gesture
		if(this.scrollStarted){
			// Ties go horizontal.
			this.horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
			this.scrollStarted = false;
		}
		if(this.horizontalScroll){
			if(!controller.live){
				// The seek amount is the total horizontal drag over the view width, negated:
				// dragging right 270 px on a 1080 px view gives y_end -270 and a seek of 0.25.
				PlaybackVideoController.seekByScroll(controller, (-y_end/controller.videoView.getWidth()));
			}
		}else{
			// Dragging up 200 px on an 800 px view passes 0.25.
			PlaybackVideoController.adjustVolume(controller, (y_start/controller.videoView.getHeight()));
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(controller.controlsVisible){
			controller.hide(false);
		}else{
			controller.show(3000);
		}
		return true;
	}
}

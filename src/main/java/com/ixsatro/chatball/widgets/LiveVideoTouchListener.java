/*
 * Forwards every touch on the live video to the controller's gesture detector, and ends the
 * gesture on a finger-up that the detector did not handle.
 */
package com.ixsatro.chatball.widgets;

import android.view.MotionEvent;
import android.view.View;

final  class LiveVideoTouchListener implements View.OnTouchListener{

	private PlaybackVideoController controller;
	
	LiveVideoTouchListener(PlaybackVideoController controller){
		this.controller = controller;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
        boolean result = true;
        if(controller.gestureDetector.onTouchEvent(e)){
        	result = true;
        }else{
            // Masking strips the pointer index so only the kind of action is compared.
            int action = (e.getAction() & e.ACTION_MASK);
            switch(action){
            case MotionEvent.ACTION_UP:
            	PlaybackVideoController.endGesture(controller);
                break;
                default:
            }
            result = false;
        }
        return result;
	}
	
}

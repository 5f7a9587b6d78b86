/*
 * Toggles a VideoController between playing and paused on touch, keeping loaded in step and
 * showing the play button when pausing.
 */
package com.ixsatro.chatball.widgets;

import android.view.MotionEvent;
import android.view.View;

import com.ixsatro.chatball.R;

final class VideoTouchListener implements View.OnTouchListener{

	private VideoController controller;

	VideoTouchListener(VideoController controller){
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// The action is not checked, so each touch event delivered here toggles playback again.
		if(controller.videoView.isPlaying()){
			controller.query.id(R.id.wp_player_state).visible();
			controller.videoView.pause();
			controller.loaded = false;
		}else{
			controller.videoView.start();
			controller.loaded = true;
		}
		return false;
	}
}

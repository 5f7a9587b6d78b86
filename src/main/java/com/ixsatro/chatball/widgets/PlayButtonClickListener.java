/*
 * Drives the play/state button of a VideoController. With a network it starts the first load or
 * toggles pause and resume, then swaps the button for the speed indicator; without one it only
 * shows a notice.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;

final class PlayButtonClickListener implements View.OnClickListener{

	private VideoController controller;

	PlayButtonClickListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.wp_player_state){
            if(DeviceManager.getInstance().hasNetwork()){
            	if(DeviceManager.getInstance().hasMobileNetwork()){
            		// Mobile data only adds a notice; playback still continues below.
            		controller.noNetworkShowView("！您正在使用移动网络");
            	}
            	
            	
            	if(controller.firstLoad){
            		VideoController.setFirstLoad(controller, false);
            		VideoController.startPlay(controller, controller.playUrl);
            	}else{
            		if(controller.videoView.isPlaying()){
            			controller.videoView.pause();
            		}else{
            			// After completion the video is rewound to the start before resuming;
            			// VideoCompletionListener sets this flag.
            			if(controller.completed){
            				controller.completed = false;
            				controller.videoView.seekTo(0);
            			}
            			controller.videoView.start();
            		}
            	}
            	controller.query.id(R.id.wp_player_state).gone();
            	controller.query.id(R.id.speedWrapper).visible();
			}else{
				controller.noNetworkShowView("！网络不可用，请检查网络");
			}
		}
	}
}

/*
 * Handles player errors for a VideoController. Errors while offline are marked as such, other
 * errors alert the user and leave a disabled play button, and the loading indicator is always
 * hidden.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoErrorListener implements IMediaPlayer.OnErrorListener{

	private VideoController controller;

	VideoErrorListener(VideoController controller){
		this.controller = controller;
	}

	@Override
	public boolean onError(IMediaPlayer player, int what, int extra) {
		Log.d("VideoController.onError what:{},extra:{}",what,extra);
		if(!DeviceManager.getInstance().hasNetwork()){
			VideoController.markOffline(controller, false);
		}else{
			DialogUtils.alert("提示", "不能播放此视频", "知道了", null);
			controller.query.id(R.id.wp_player_state).visible();
			// The button stays disabled until VideoInfoListener2 re-enables it on the first
			// rendered frame.
			controller.query.id(R.id.wp_player_state).enabled(false);
			controller.query.id(R.id.app_video_networkError_box).gone();
		}
		controller.setLoadingVisible(false);
		return true;
	}
}

/*
 * Handles player errors for the playback controller, choosing what to show from the network and
 * live state, and always clears the loading indicator before returning.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class LiveVideoErrorListener implements IMediaPlayer.OnErrorListener{

	private PlaybackVideoController controller;
	
	LiveVideoErrorListener(PlaybackVideoController controller){
		this.controller = controller;
	}
	
	@Override
	public boolean onError(IMediaPlayer player, int what, int extra) {
		Log.d("LiveVideoController.onError what:{},extra:{}",what,extra);
		if(!DeviceManager.getInstance().hasNetwork()){
			controller.updateNetworkState(false);
		}else{
			if(controller.live){
				
				// Live streams keep the preview visible and retry after the configured restart
				// delay through handler message 6.
				controller.query.id(R.id.league_playback_preview).visible();
				
				// schedule a restart of the live stream
				controller.handler.sendEmptyMessageDelayed(6, AppConfig.getPlayRestartTime());
			}else{
				DialogUtils.alert("提示", "不能播放此视频", "知道了", null);
				controller.query.id(R.id.league_playback_preview).gone();
				controller.query.id(R.id.league_playback_load_progress).gone();
			}
		}
		controller.showLoading(false);
		// True marks the error handled, so the player does not go on to report completion.
		return true;
	}
	
}

/*
 * When playback ends, flags the controller as completed and unloaded, shows the play button, hides
 * the speed indicator and logs an analytics event.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.R;
import com.umeng.analytics.MobclickAgent;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoCompletionListener implements IMediaPlayer.OnCompletionListener{

	private VideoController controller;

	VideoCompletionListener(VideoController controller){
		this.controller = controller;
	}

	@Override
	public void onCompletion(IMediaPlayer player) {
		// The completed flag makes the next play click rewind to zero.
		controller.completed = true;
		controller.loaded = false;
		controller.query.id(R.id.wp_player_state).visible();
		controller.query.id(R.id.speedWrapper).gone();
		MobclickAgent.onEvent(CoreApp.getInstance(), "140002");
	}
}

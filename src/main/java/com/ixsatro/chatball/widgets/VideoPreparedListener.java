/*
 * Hides the VideoController's loading indicator as soon as the player reports that it is prepared.
 */
package com.ixsatro.chatball.widgets;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoPreparedListener implements IMediaPlayer.OnPreparedListener{

	private VideoController controller;

	VideoPreparedListener(VideoController controller){
		this.controller = controller;
	}

	@Override
	public void onPrepared(IMediaPlayer player) {
		controller.setLoadingVisible(false);
	}
}

/*
 * Maps player info events to a VideoController's loading indicator; the first rendered frame also
 * hides the cover and the play button.
 */
package com.ixsatro.chatball.widgets;

import com.ixsatro.chatball.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoInfoListener2 implements IMediaPlayer.OnInfoListener{


	private VideoController controller;

	VideoInfoListener2(VideoController controller){
		this.controller = controller;
	}

	@Override
	public boolean onInfo(IMediaPlayer player, int what, int extra) {
		switch(what){
		case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			controller.setLoadingVisible(false);
			controller.query.id(R.id.wp_player_cover).gone();
			controller.query.id(R.id.wp_player_state).gone();
			// Re-enables the button that VideoErrorListener disables.
			controller.query.id(R.id.wp_player_state).enabled(true);
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
			controller.setLoadingVisible(true);
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
			controller.setLoadingVisible(false);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
}

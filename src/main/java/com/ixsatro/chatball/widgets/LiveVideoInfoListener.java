/*
 * Reacts to player info events on the playback controller. The first rendered frame clears the
 * preview, load progress, load title and loading indicator, while buffering start and end show and
 * hide the loading indicator.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class LiveVideoInfoListener implements IMediaPlayer.OnInfoListener{


	private PlaybackVideoController controller;
	
	LiveVideoInfoListener(PlaybackVideoController controller){
		this.controller = controller;
	}
	
	@Override
	public boolean onInfo(IMediaPlayer player, int what, int extra) {
		// The display size is read only for the log line.
		int height = controller.query.id(R.id.wp_page_player_display).getView().getHeight();
		Log.d("LiveVideoController.LiveVideoController width:height={}:{},",controller.query.id(R.id.wp_page_player_display).getView().getWidth(),height);
		switch(what){
		case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			Log.d("LiveVideoController.onInfo MEDIA_INFO_VIDEO_RENDERING_START");
			controller.query.id(R.id.league_playback_preview).gone();
			controller.query.id(R.id.league_playback_load_progress).gone();
			controller.query.id(R.id.league_playback_load_title).gone();

			controller.showLoading(false);

			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
			controller.showLoading(true);
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
			controller.showLoading(false);
			// Buffering end also hides the preview, which the error listener may have shown for a
			// live retry.
			controller.query.id(R.id.league_playback_preview).gone();
			break;
		default:
			break;
		}
		return false;
	}
}

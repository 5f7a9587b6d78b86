/*
 * Once the player is prepared, hides the loading indicator and, when the host activity is a
 * PlaybackActivity, hands it the video duration to fetch comments.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

import com.ixsatro.chatball.activity.PlaybackActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PlaybackPreparedListener implements IMediaPlayer.OnPreparedListener{
	
	private Activity activity;
	private PlaybackVideoController controller;
	
	PlaybackPreparedListener(PlaybackVideoController controller,Activity activity){
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public void onPrepared(IMediaPlayer player) {
		controller.showLoading(false);
		// Other activities get no comment fetch.
		if(activity instanceof PlaybackActivity){
			((PlaybackActivity)activity).fetchComments(controller.videoView.getDuration());
		}
	}
}

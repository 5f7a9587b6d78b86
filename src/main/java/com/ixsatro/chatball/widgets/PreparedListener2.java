/*
 * Once the player has prepared the media, hides the loading overlay. When hosted in a
 * PlaybackActivity, it also asks that activity to fetch comments for the now-known duration.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

import com.ixsatro.chatball.activity.PlaybackActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedListener2 implements IMediaPlayer.OnPreparedListener {
	private VideoController2 controller;
	private Activity activity;
	PreparedListener2(VideoController2 controller, Activity activity) {
		this.controller=controller;
		this.activity = activity;
	}

	@Override
	public final void onPrepared(IMediaPlayer mp) {
		controller.setLoadingVisible(false);
		if (activity instanceof PlaybackActivity) {
			((PlaybackActivity) (activity)).fetchComments(controller.videoView.getDuration());
		}
	}

}

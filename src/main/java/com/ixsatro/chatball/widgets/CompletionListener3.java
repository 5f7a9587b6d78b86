/*
 * Reacts to the end of playback by marking the controller completed. A live stream that was not
 * stopped gets a scheduled restart. Other content, or a stopped stream, shows the replay overlay
 * with its click handler and logs an analytics event.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.umeng.analytics.MobclickAgent;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionListener3 implements IMediaPlayer.OnCompletionListener {
	final VideoController2 controller;
	final Activity activity;

	CompletionListener3(VideoController2 controller, Activity activity) {
		this.controller=controller;
		this.activity=activity;
	}

	@Override
	public final void onCompletion(IMediaPlayer mp) {
		controller.completed = true;
		if ((controller.live) && (!controller.stopped)) {
			// Message 6 makes VideoHandler call play again, but only while the controller's
			// pauseTime is positive.
			controller.handler.sendEmptyMessageDelayed(6, AppConfig.getPlayRestartTime());
		}
		else {
			controller.query.id(R.id.replay_layout).visible();
			// The replay listener reads the controller and the activity back through this
			// listener, so both fields must stay set.
			controller.query.id(R.id.playback_replay).clicked(new ReplayClickListener3(this));

			MobclickAgent.onEvent(this.activity, "70001");
		}
	}


}

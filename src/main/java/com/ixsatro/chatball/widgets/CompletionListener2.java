/*
 * Handles the end of playback. A live stream that has not been stopped is queued for an automatic
 * restart. Anything else shows the replay button, wires up its click handler and logs an analytics
 * event.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.umeng.analytics.MobclickAgent;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionListener2 implements IMediaPlayer.OnCompletionListener
{
	CompletionListener2(PlaybackVideoController controller, Activity activity)
	{
		this.controller = controller;
		this.activity = activity;
	}

	final PlaybackVideoController controller;
	final Activity activity;

	public final void onCompletion(IMediaPlayer mp)
	{
		// Set before branching, so a click on the play button after the end restarts from zero
		// instead of toggling pause.
		this.controller.completed = true;
		if ((this.controller.live) && (!this.controller.stopped))
		{
			// Message 6 is acted on by PlaybackMessageHandler only while pauseTime is positive, so
			// this restart is conditional.
			this.controller.handler.sendEmptyMessageDelayed(6, AppConfig.getPlayRestartTime());
		}
		else
		{
			this.controller.query.id(R.id.btnReplay).visible();
			// The new listener reaches the controller and activity through this object's fields.
			this.controller.query.id(R.id.replayIcon).clicked(new ReplayClickListener2(this));
			MobclickAgent.onEvent(this.activity, "70001");
		}
	}
}

/*
 * Reacts to player info events. Buffering start shows the loading view, starts a 20-second timeout
 * and logs an analytics event. Buffering end and the first rendered frame hide the loading view
 * and the play overlay.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;
import com.umeng.analytics.MobclickAgent;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoInfoListener implements IMediaPlayer.OnInfoListener
{
	VideoInfoListener(LiveVideoController controller, Activity activity)
	{
		this.controller = controller;
		this.activity = activity;
	}

	private LiveVideoController controller;
	private Activity activity;

	public final boolean onInfo(IMediaPlayer mp, int what, int extra)
	{
		// The container size is read only for the debug log below.
		int h = this.controller.query.id(R.id.videoContainer).getView().getHeight();

		com.github.valrolio.giraffe.core.Log.d("LiveVideoController.LiveVideoController width:height={}:{},", this.controller.query.id(R.id.videoContainer).getView().getWidth(), h);

		switch (what)
		{
			case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
				this.controller.showLoading(true);
				// The duration is passed in millis, so 20000 is 20 seconds.
				LiveVideoController.startTimeout(this.controller, 20000L);
				MobclickAgent.onEvent(this.activity, "60001");
				break;
			// Buffering end also logs its own analytics event. The rendering-start branch does the
			// same view changes without logging.
			case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
				this.controller.showLoading(false);
				this.controller.query.id(R.id.playOverlay).gone();
				MobclickAgent.onEvent(this.activity, "60002");
				break;
			case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
				this.controller.showLoading(false);
				this.controller.query.id(R.id.playOverlay).gone();
				break;
			default:
		}
		// Returns false for every code, reporting the info as not handled.
		return false;
	}
}

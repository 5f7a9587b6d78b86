/*
 * Replay button handler installed after on-demand playback finishes. It reaches the controller and
 * activity through the completion listener that created it. It seeks to the start, resumes,
 * notifies the play listener, hides the end-of-video views and refetches comments for the
 * activity.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PlaybackActivity;

final class ReplayClickListener2 implements View.OnClickListener
{
	private CompletionListener2 listener;

	ReplayClickListener2(CompletionListener2 completionListener)
	{
		this.listener = completionListener;
	}

	public final void onClick(View view)
	{
		// Cleared first so the play button toggles normally again after the replay.
		this.listener.controller.completed = false;
		this.listener.controller.videoView.seekTo(0);
		this.listener.controller.videoView.start();
		// Unlike ControlClickListener2, this call has no null check on playListener.
		this.listener.controller.playListener.play();
		this.listener.controller.query.id(R.id.btnReplay).gone();
		this.listener.controller.query.id(R.id.app_video_status).gone();
		this.listener.controller.query.id(R.id.app_video_pop_box).gone();
		if ((this.listener.activity instanceof PlaybackActivity))
			((PlaybackActivity)this.listener.activity).fetchComments(this.listener.controller.videoView.getDuration());
	}
}

/*
 * Click handler for the controller's play and back buttons. The play button restarts finished
 * media, pauses media that is playing, or resumes paused media. In every case it then refreshes
 * the icon and shows the controls for three seconds.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PlaybackActivity;

final class ControlClickListener2 implements View.OnClickListener
{
	ControlClickListener2(PlaybackVideoController controller)
	{
		this.controller = controller;
	}

	private PlaybackVideoController controller;

	public final void onClick(View v)
	{
		if (v.getId() == R.id.btnPlay)
		{
			// Finished media restarts from position 0 rather than resuming. The comment list is
			// fetched again using the duration.
			if (this.controller.completed)
			{
				this.controller.query.id(R.id.playOverlay).gone();
				this.controller.query.id(R.id.loadingLayout).gone();
				this.controller.videoView.seekTo(0);
				this.controller.videoView.start();
				// playRequested records the user's intent. onResume and updateNetworkState restart
				// playback only while it is true.
				this.controller.playRequested = true;
				this.controller.completed = false;
				if ((this.controller.activity instanceof PlaybackActivity))
					((PlaybackActivity) this.controller.activity).fetchComments(this.controller.videoView.getDuration());
			}
			else if (this.controller.videoView.isPlaying())
			{
				this.controller.videoView.pause();
				// playListener is optional, so it is null-checked in both toggle branches.
				if (this.controller.playListener != null)
					this.controller.playListener.pause();
				this.controller.playRequested = false;
			}
			else
			{
				this.controller.videoView.start();
				if (this.controller.playListener != null)
					this.controller.playListener.play();
				this.controller.playRequested = true;
			}
			this.controller.updatePlayIcon();
			this.controller.show(3000);
		}
		else if (v.getId() == R.id.btnBack)
		{
			this.controller.activity.finish();
		}
	}
}

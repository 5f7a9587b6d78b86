/*
 * Main-thread message loop for PlaybackVideoController. The codes are 1 to auto-hide the controls,
 * 2 for a progress tick, 3 to hide the gesture overlays, 4 to apply a pending seek and 6 to
 * restart playback. The controller and its listeners post these codes, and this handler reads and
 * writes the controller's shared fields.
 */
package com.ixsatro.chatball.widgets;

import android.os.Handler;
import android.os.Message;

import com.ixsatro.chatball.R;

final class PlaybackMessageHandler extends Handler
{
	PlaybackMessageHandler(PlaybackVideoController controller)
	{
		this.controller = controller;
	}

	private PlaybackVideoController controller;

	public final void handleMessage(Message msg)
	{
		long pos;
		switch (msg.what)
		{
			case 1:
				this.controller.hide(false);
				break;
			case 2:
				pos = 0L;
				// While the user drags the seek bar, the tick leaves the bar and times untouched
				// so the drag is not overwritten. pos stays 0 in that case.
				if (!this.controller.seeking)
				{
					pos = this.controller.videoView.getCurrentPosition();
					int bufferPercentage = 0;
					long duration = this.controller.videoView.getDuration();
					if (this.controller.seekBar != null)
					{
						if (duration > 0L)
						{
							// The seek bar max is 1000, so progress is per-mille. For example, pos
							// 30000 of duration 120000 gives 250. A duration of zero or less skips
							// this, which avoids dividing by zero.
							long posTime = 1000L * pos / duration;
							this.controller.seekBar.setProgress((int) posTime);
						}
						bufferPercentage = this.controller.videoView.getBufferPercentage();
						// Buffer percentage 0..100 is scaled by 10 to match the 0..1000 bar range.
						this.controller.seekBar.setSecondaryProgress(bufferPercentage * 10);
					}
					this.controller.duration = duration;
					this.controller.query.id(R.id.currenttime).text(PlaybackVideoController.generateTime(pos));
					this.controller.query.id(R.id.duration).text(PlaybackVideoController.generateTime(this.controller.duration));
				}
				// The tick chain stops once the controls hide or a drag starts. show() and
				// onStopTrackingTouch start it again.
				if ((!this.controller.seeking) && (this.controller.controlsVisible))
				{
					sendMessageDelayed(obtainMessage(2), 1000L - pos % 1000L);
					this.controller.updatePlayIcon();
				}
				break;
			case 3:
				// Hides the volume and seek-preview overlays. endGesture posts this 500 ms after a
				// gesture ends.
				this.controller.query.id(R.id.error).gone();
				this.controller.query.id(R.id.errorTitle).gone();
				this.controller.query.id(R.id.errorContent).gone();
				break;
			case 4:
				if (!this.controller.live)
				{
					// -1 means no seek is pending. The target is reset after use so a repeated
					// message 4 does not seek twice.
					if (this.controller.seekTarget >= 0L)
					{
						this.controller.videoView.seekTo((int) this.controller.seekTarget);
						this.controller.seekTarget = -1L;
					}
				}
				break;
			case 6:
				// Restarts only while a lifecycle pause time is recorded, that is after
				// onPause(true) and before onResume(true).
				if (this.controller.pauseTime > 0L)
				{
					this.controller.showLoading(true);
					this.controller.play(this.controller.url);
				}
				break;
			default:
		}
	}
}

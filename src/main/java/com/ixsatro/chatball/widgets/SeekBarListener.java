/*
 * Seek-bar callbacks. During a drag they suspend the progress ticks and preview the time. On
 * release they seek, unmute the music stream, keep the controls up for three seconds and resume
 * ticking one second later.
 */
package com.ixsatro.chatball.widgets;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.ixsatro.chatball.R;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	SeekBarListener(PlaybackVideoController controller)
	{
		this.controller = controller;
	}

	private PlaybackVideoController controller;

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			this.controller.query.id(R.id.playOverlay).gone();
			// Progress is per-mille of the duration. For example, duration 200000 and progress 250
			// give 50000, shown as "00:50".
			String timeText = PlaybackVideoController.generateTime((int) (this.controller.duration * progress / 1000.0D));
			this.controller.query.id(R.id.currenttime).text(timeText);
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		// seeking stops PlaybackMessageHandler from overwriting the bar. A one-hour timeout keeps
		// the controls up for the drag.
		this.controller.seeking = true;
		this.controller.show(3600000);
		this.controller.handler.removeMessages(2);
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		this.controller.completed = false;
		// Uses the duration cached by the last progress tick. If no tick has run yet it is 0, and
		// the seek goes to 0.
		this.controller.videoView.seekTo((int) (this.controller.duration * seekBar.getProgress() / 1000.0D));
		this.controller.show(3000);
		this.controller.handler.removeMessages(2);
		this.controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		this.controller.seeking = false;
		// The delay lets the seek settle before the next tick reads the position.
		this.controller.handler.sendEmptyMessageDelayed(2, 1000L);
	}
}

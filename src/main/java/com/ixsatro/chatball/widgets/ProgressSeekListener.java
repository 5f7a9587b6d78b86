/*
 * Drives the seek bar. Dragging only updates the start-time label. Touching down sets seeking and
 * keeps the controls up. Release seeks the video and restarts the once-a-second progress refresh.
 */
package com.ixsatro.chatball.widgets;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	ProgressSeekListener(VideoController2 controller) {
		this.controller = controller;
	}

	private VideoController2 controller;

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			controller.query.id(R.id.video_error).gone();

			// Progress runs 0 to 1000 against the duration copied by the handler. With duration
			// 60000 ms, a progress of 500 gives 30000 ms.
			int newPosition = (int) (controller.duration * progress / 1000.0D);
			// Targets inside the last second are pulled back 1000 ms. For example, progress 1000
			// gives 60000, which exceeds 59000 and becomes 59000.
			if (newPosition > controller.duration - 1000)
				newPosition -= 1000;

			Log.d("ForecastVideoController.onProgressChanged duration:{},newPosition:{}", new Object[] { Long.valueOf(controller.duration), Integer.valueOf(newPosition) });

			String time = VideoController2.generateTime(newPosition);
			controller.query.id(R.id.time_start).text(time);

		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		controller.seeking = true;
		// A one-hour show timeout keeps the controls up while dragging. Removing message 2 stops
		// the progress refresh from moving the thumb under the finger.
		controller.show(3600000);
		controller.handler.removeMessages(2);

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		controller.completed = false;

		int newPosition = (int) (controller.duration * seekBar.getProgress() / 1000.0D);
		if (newPosition > controller.duration - 1000)
			newPosition -= 1000;

		controller.videoView.seekTo(newPosition);
		controller.show(3000);
		controller.handler.removeMessages(2);
		controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

		controller.seeking = false;

		// Seeking is cleared before message 2 is queued, because the handler skips refreshes while
		// seeking is true.
		controller.handler.sendEmptyMessageDelayed(2, 1000L);
	}

}

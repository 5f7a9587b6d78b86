/*
 * Runs the controller's delayed work by message code. 1 hides the controls, 2 refreshes progress
 * and re-queues itself, 3 hides the seek-hint views, 4 applies a pending seek for non-live
 * content, and 6 replays the stored url.
 */
package com.ixsatro.chatball.widgets;

import android.os.Handler;
import android.os.Message;

import com.ixsatro.chatball.R;

final class VideoHandler extends Handler {
	private VideoController2 controller;
	VideoHandler(VideoController2 controller) {
		this.controller=controller;
	}
	@Override
	public final void handleMessage(Message msg) {
		long duration;
		switch (msg.what) {
		case 1:
			controller.hide(false);
			break;
		// The loop ends once seeking starts or the controls are hidden, because only a visible,
		// non-seeking pass queues the next message 2.
		case 2:
			if (controller.seeking)
				break;
			if (controller.controlsVisible) {
				long position = 0L;
				if (!controller.seeking) {
					position = controller.videoView.getCurrentPosition();
					duration = controller.videoView.getDuration();
					if(controller.seekBar!=null){
						// Progress is per-mille: position 12345 of 60000 gives 205. Buffer percent
						// 40 becomes secondary progress 400.
						if(duration > 0L)
							controller.seekBar.setProgress((int) (1000L * position / duration));
						int percent = controller.videoView.getBufferPercentage();

						controller.seekBar.setSecondaryProgress(percent * 10);
					}
					controller.duration = duration;

					controller.query.id(R.id.time_start).text(VideoController2.generateTime(position));
					controller.query.id(R.id.time_end).text(VideoController2.generateTime(controller.duration));
				}
				// The next refresh lands on the next whole second; position 12345 waits 655 ms.
				sendMessageDelayed(obtainMessage(2), 1000L - position % 1000L);
				controller.updatePlayButton();
			}
			break;
		case 3:
			controller.query.id(R.id.plus_seconds).gone();
			controller.query.id(R.id.minus_seconds).gone();
			controller.query.id(R.id.plus_minus_seconds).gone();
			break;
		case 4:
			if ((!controller.live) && (controller.seekTarget >= 0)) {
				controller.videoView.seekTo((int) controller.seekTarget);
				controller.seekTarget = -1;
			}
			break;
		case 6:
			// Replays only while pauseTime is positive, which is set by onPause(true) and cleared
			// by onResume(true).
			if (controller.pauseTime > 0L) {
				controller.setLoadingVisible(true);
				controller.play(controller.url);
			}
			break;
		}
	}
}

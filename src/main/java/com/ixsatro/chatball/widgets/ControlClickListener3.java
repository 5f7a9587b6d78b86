/*
 * Handles the play/pause button and the reload button. Pause moves among three cases using the
 * controller's completed flag and the view's playing state. It keeps wasPlaying in step, so
 * onResume and handleNetworkState know whether to restart. It then refreshes the icon and re-arms
 * the three-second hide timer.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PlaybackActivity;

final class ControlClickListener3 implements View.OnClickListener {
	private VideoController2 controller;
	ControlClickListener3(VideoController2 controller) {
		this.controller=controller;
	}

	@Override
	public final void onClick(View view) {

		if (view.getId() == R.id.pause) {

			// After completion the video is rewound to 0 instead of resumed. Completed is cleared
			// so network events are handled again, and comments are refetched for the full
			// duration.
			if (controller.completed) {
				controller.query.id(R.id.video_error).gone();
				controller.query.id(R.id.loading_role).gone();
				controller.videoView.seekTo(0);
				controller.videoView.start();
				controller.wasPlaying = true;
				controller.completed = false;
				if (controller.activity instanceof PlaybackActivity) {
					((PlaybackActivity) controller.activity).fetchComments(controller.videoView.getDuration());
				}
			} else if (controller.videoView.isPlaying()) {
				controller.videoView.pause();
				if (controller.playListener != null) {
					controller.playListener.pause();
				}
				controller.wasPlaying = false;
			} else {
				controller.videoView.start();
				if (controller.playListener != null) {
					controller.playListener.play();
				}
				controller.wasPlaying = true;
			}

			controller.updatePlayButton();
			controller.show(3000);
		} else if (view.getId() == R.id.reload) {
			// Reload closes the activity instead of restarting playback.
			controller.activity.finish();
		}
	}
}

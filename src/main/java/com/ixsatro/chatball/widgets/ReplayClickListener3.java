/*
 * Replay button on the completion overlay. It rewinds to 0, restarts playback, notifies the play
 * listener, hides the overlay views, and refetches comments when the host is a PlaybackActivity.
 */
package com.ixsatro.chatball.widgets;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PlaybackActivity;

final class ReplayClickListener3 implements View.OnClickListener  {
	private CompletionListener3 holder;

	ReplayClickListener3(CompletionListener3 holder) {
		this.holder=holder;
	}

	@Override
	public final void onClick(View v) {
		// Clearing completed lets onNetworkChanged handle events again during the replay.
		holder.controller.completed = false;
		holder.controller.videoView.seekTo(0);
		holder.controller.videoView.start();
		if (holder.controller.playListener != null)
			holder.controller.playListener.play();

		holder.controller.query.id(R.id.replay_layout).gone();
		holder.controller.query.id(R.id.video_error).gone();
		holder.controller.query.id(R.id.loading_role).gone();
		if (holder.activity instanceof PlaybackActivity) {
			((PlaybackActivity) (holder.activity)).fetchComments(holder.controller.videoView.getDuration());
		}

	}
}

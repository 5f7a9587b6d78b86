/*
 * Maps player info events to overlay changes. Rendering start clears the loading, error and replay
 * views. Codes 701 and 702 show and hide the loading overlay.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InfoListener  implements IMediaPlayer.OnInfoListener {
	private VideoController2 controller;
	InfoListener(VideoController2 controller) {
		this.controller=controller;
	}

	public final boolean onInfo(IMediaPlayer mp, int what, int extra) {
		// The touch view's size is read only for the log line.
		int height = controller.query.id(R.id.touch).getView().getHeight();
		Log.d("LiveVideoController.LiveVideoController width:height={}:{},", controller.query.id(R.id.touch).getView().getWidth(), height);
		switch (what) {
		case 3://只有开始播放了才会走这里
			Log.d("LiveVideoController.onInfo MEDIA_INFO_VIDEO_RENDERING_START");
			controller.query.id(R.id.video_error).gone();
			controller.query.id(R.id.loading_role).gone();
			controller.query.id(R.id.replay_layout).gone();
			controller.setLoadingVisible(false);
			break;
		// 701 shows the loading overlay. 702 hides it along with any error view.
		case 701:
			controller.setLoadingVisible(true);
			break;
		case 702:
			controller.setLoadingVisible(false);
			controller.query.id(R.id.video_error).gone();
			break;
		}
		return false;
	}
}

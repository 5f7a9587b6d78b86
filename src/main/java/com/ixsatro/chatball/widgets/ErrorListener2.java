/*
 * Handles player errors according to network state. With no network, the controller's disconnect
 * overlay takes over. A live stream shows the error view and schedules a restart through message
 * 6. Other content shows an alert and clears the error and loading views.
 */
package com.ixsatro.chatball.widgets;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener2 implements IMediaPlayer.OnErrorListener {
	private VideoController2 controller;
	ErrorListener2(VideoController2 controller) {
		this.controller=controller;
	}

	@Override
	public final boolean onError(IMediaPlayer mp, int what, int extra) {
		Log.d("LiveVideoController.onError what:{},extra:{}", what, extra);
		if (!DeviceManager.getInstance().hasNetwork())
			controller.handleNetworkState(false);
		else if (controller.live) {
			controller.query.id(R.id.video_error).visible();
			controller.handler.sendEmptyMessageDelayed(6, AppConfig.getPlayRestartTime());
		} else {
			DialogUtils.alert("提示", "不能播放此视频", "知道了", null);
			controller.query.id(R.id.video_error).gone();
			controller.query.id(R.id.loading_role).gone();
		}
		// The loading overlay is hidden in every branch, including the offline one.
		controller.setLoadingVisible(false);
		// Returning true marks the error as handled by this listener.
		return true;
	}


}

/*
 * Reacts to player errors by logging them and recording an analytics event, then choosing a
 * recovery by network and stream type: report lost network, schedule a live restart, or alert that
 * the video cannot play. Every branch ends with the play state set to false.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener implements IMediaPlayer.OnErrorListener {
    private LiveVideoController controller;
    private Activity activity;

    ErrorListener(LiveVideoController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    public final boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        Log.d("LiveVideoController.onError what:{},extra:{}", what, extra);

        MobclickAgent.onEvent(this.activity, "60003");
        // With no network at all the error is handled as a network loss through
        // updateNetworkState(false).
        if (!DeviceManager.getInstance().hasNetwork()) {
            controller.updateNetworkState(false);
        } else if (controller.live) {
            controller.query.id(R.id.loadingWrapper).visible();
            // Live streams show the loading overlay and retry through message 6 after the
            // configured delay.
            controller.handler.sendEmptyMessageDelayed(6, AppConfig.getPlayRestartTime());
        } else {
            DialogUtils.alert("提示", "不能播放此视频", "知道了", null);
            controller.query.id(R.id.loadingWrapper).gone();
            controller.query.id(R.id.loadingButton).gone();
        }
        controller.setPlayState(false);
        // Returning true marks the error as handled by this listener.
        return true;
    }
}

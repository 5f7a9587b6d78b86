package com.ixsatro.chatball.widgets.media;

import android.app.Activity;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The anchor's live stream in the split-screen room: a video_view with a loading spinner and a
 * status text. A stream that ends or fails is retried after the configured restart time until
 * stop().
 */
public class MediaPlayerWidget implements IMediaPlayer.OnInfoListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener {
    private final Activity activity;
    private final AQuery query;
    private final IjkVideoView videoView;
    private String url;
    private boolean libLoaded;
    private boolean stopped;
    private boolean paused;
    private boolean mobileAllowed;
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            play();
        }
    };

    public MediaPlayerWidget(final Activity activity) {
        this.activity = activity;
        // Without the native libraries nothing plays and the alert finishes the activity.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            libLoaded = true;
        } catch (Error e) {
            Log.e("MediaPlayerWidget.MediaPlayerWidget error", e);
            DialogUtils.alert("提示", "哦啊,播放器暂不支持您的设备型号", null, new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
        query = new AQuery(activity);
        videoView = (IjkVideoView) activity.findViewById(R.id.video_view);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
    }

    /**
     * 2: the anchor has stepped away; 3: the live has ended.
     */
    public void showStatus(int status) {
        showStatus(status == 3 ? "直播已结束" : "主播马上回来");
    }

    private void showStatus(String text) {
        query.id(R.id.app_video_loading).gone();
        query.id(R.id.app_video_status).text(text).visible();
    }

    public void tryPlay(String url) {
        this.url = url;
        stopped = false;
        play();
    }

    /**
     * Offline only the status shows. On mobile data the first play waits for the prompt, whose
     * "取消" leaves the room.
     */
    private void play() {
        CoreApp.getInstance().getHandler().removeCallbacks(retryRunnable);
        if (!libLoaded || stopped || paused || TextUtils.isEmpty(url)) {
            return;
        }
        if (!DeviceManager.getInstance().hasNetwork()) {
            videoView.stopPlayback();
            showStatus("断网了,请检查网络");
            return;
        }
        if (DeviceManager.getInstance().hasMobileNetwork() && !mobileAllowed) {
            videoView.stopPlayback();
            // "取消" leaves the room, so only a consent outlives the prompt.
            DialogUtils.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, "继续", new Runnable() {
                @Override
                public void run() {
                    mobileAllowed = true;
                    play();
                }
            });
            return;
        }
        Log.d("MediaPlayerWidget.play {}", url);
        query.id(R.id.app_video_loading).visible();
        videoView.setVideoPath(url);
        videoView.start();
    }

    private void retryLater() {
        CoreApp.getInstance().getHandler().postDelayed(retryRunnable, AppConfig.getPlayRestartTime());
    }

    public void stop() {
        stopped = true;
        CoreApp.getInstance().getHandler().removeCallbacks(retryRunnable);
        videoView.stopPlayback();
    }

    public void onDestroy() {
        stop();
    }

    public void onNetworkChanged(DeviceNetworkChangeEvent event) {
        // The live stream starts over on any change; play() checks the new network.
        play();
    }

    public void onPause() {
        paused = true;
        CoreApp.getInstance().getHandler().removeCallbacks(retryRunnable);
        videoView.stopPlayback();
    }

    public void onResume() {
        paused = false;
        play();
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                query.id(R.id.app_video_loading).visible();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                query.id(R.id.app_video_loading).gone();
                break;
            // A status stays up until the stream shows again.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                query.id(R.id.app_video_loading).gone();
                query.id(R.id.app_video_status).gone();
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.d("MediaPlayerWidget.onError what:{},extra:{}", what, extra);
        query.id(R.id.app_video_loading).gone();
        retryLater();
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        retryLater();
    }
}

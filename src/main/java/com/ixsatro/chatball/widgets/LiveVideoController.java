package com.ixsatro.chatball.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Drives the IjkVideoView of the live room: the top and control bars, the loading overlay, the
 * mobile-network prompt, and restarts of a live stream after completion, errors, stalls or a
 * network loss. Handler codes: 1 hides the bars, 3 hides their views, 4 applies a pending seek,
 * 6 restarts play.
 */
public class LiveVideoController {
    final Activity activity;
    final AQuery query;
    final IjkVideoView videoView;
    final Handler handler = new PlayerHandler(this);
    AudioManager audioManager;
    SingleTapListener singleTapListener;
    String playUrl;
    boolean live;
    /**
     * Set by stop(): an ended stream is neither restarted after completion nor on network return.
     */
    boolean liveEnded;
    /**
     * Set on completion; a replay or a seek clears it.
     */
    boolean progressFrozen;
    boolean seeking;
    /**
     * Pending gesture seek in milliseconds; -1 means none.
     */
    long seekPosition = -1L;
    /**
     * Wall-clock time the network was lost, 0 while connected; message 6 restarts only at 0.
     */
    long noNetworkState;
    private boolean controlsVisible;
    /**
     * A stream was started and has not failed or stopped since; onPause and onResume act only then.
     */
    private boolean playing;
    /**
     * True while the mobile-network prompt is open; network changes are ignored meanwhile.
     */
    private boolean noticeVisible;
    private boolean mobileAllowed;
    private boolean libLoaded;
    private final Runnable stallRunnable = new ReplayRunnable(this);

    public LiveVideoController(Activity activity) {
        this.activity = activity;
        // Without the native libraries play() does nothing and the alert finishes the activity.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            libLoaded = true;
        } catch (Error e) {
            Log.e("LiveVideoController.LiveVideoController error", e);
            DialogUtils.alert("提示", "哦啊,播放器暂不支持您的设备型号", null, new FinishActivityRunnable(this, activity));
        }
        query = new AQuery(activity);
        videoView = (IjkVideoView) activity.findViewById(R.id.video_view);
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new ErrorListener(this, activity));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnInfoListener(new VideoInfoListener(this, activity));

        View.OnClickListener clickListener = new ControlClickListener(this);
        query.id(R.id.btnBackScreen).clicked(clickListener);
        query.id(R.id.imb_back).clicked(clickListener);

        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        View touchView = activity.findViewById(R.id.videoContainer);
        touchView.setClickable(true);
        touchView.setOnTouchListener(new SingleTapTouchListener(this));
    }

    static void toggleScreen(LiveVideoController controller) {
        boolean portrait = controller.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        controller.activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    static void setNoticeVisible(LiveVideoController controller, boolean visible) {
        controller.noticeVisible = visible;
    }

    static void setLoadingVisible(LiveVideoController controller, boolean visible) {
        controller.showLoading(visible);
    }

    static void startPlay(LiveVideoController controller, String url) {
        controller.showLoading(true);
        controller.playing = true;
        controller.progressFrozen = false;
        controller.videoView.setVideoPath(url);
        controller.videoView.start();
    }

    static void setSeekPosition(LiveVideoController controller, long position) {
        controller.seekPosition = position;
    }

    // Previews a seek of at most 100 seconds, scaled by the scrolled fraction; message 4 applies it
    static void seekByScroll(LiveVideoController controller, float percent) {
        long position = controller.videoView.getCurrentPosition();
        long duration = controller.videoView.getDuration();
        long target = position + (long) (Math.min(100000L, duration - position) * percent);
        setSeekPosition(controller, Math.max(0L, Math.min(target, duration)));
        controller.query.id(R.id.app_video_currentTime).text(VideoController2.generateTime(controller.seekPosition));
    }

    // Moves the music volume by the scrolled fraction of its range
    static void adjustVolume(LiveVideoController controller, float percent) {
        int max = controller.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (max * percent);
        controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, max)), 0);
    }

    /**
     * A buffering that still shows the spinner after delay ms restarts the stream (ReplayRunnable).
     */
    static void startTimeout(LiveVideoController controller, long delay) {
        controller.handler.removeCallbacks(controller.stallRunnable);
        controller.handler.postDelayed(controller.stallRunnable, delay);
    }

    final void showLoading(boolean show) {
        query.id(R.id.loadingWrapper).visibility(show ? View.VISIBLE : View.GONE);
        query.id(R.id.loadingButton).visibility(show ? View.VISIBLE : View.GONE);
    }

    final void setPlayState(boolean playing) {
        this.playing = playing;
    }

    /**
     * A live stream restarts when the network returns and stops when it goes; other streams pause
     * and resume.
     */
    final void updateNetworkState(boolean hasNetwork) {
        noNetworkState = hasNetwork ? 0L : System.currentTimeMillis();
        if (!hasNetwork) {
            Toaster.show("断网了,请检查网络");
        }
        if (TextUtils.isEmpty(playUrl) || liveEnded) {
            return;
        }
        if (live) {
            if (hasNetwork) {
                play(playUrl);
            } else {
                videoView.stopPlayback();
            }
        } else {
            if (!hasNetwork && videoView.isPlaying()) {
                videoView.pause();
            }
            if (hasNetwork && playing && !videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    public final void hide(boolean force) {
        if (force || controlsVisible) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(3);
            controlsVisible = false;
        }
    }

    /**
     * timeout is milliseconds until message 1 hides the bars; 0 keeps them up.
     */
    public final void show(int timeout) {
        if (!controlsVisible) {
            handler.removeMessages(3);
            query.id(R.id.topViewContainer).visible();
            query.id(R.id.topViewContainer_title).visible();
            query.id(R.id.controllerContainer).visible();
            controlsVisible = true;
        }
        handler.removeMessages(1);
        if (timeout != 0) {
            handler.sendEmptyMessageDelayed(1, timeout);
        }
    }

    public final void onDestroy() {
        handler.removeMessages(6);
        handler.removeMessages(1);
        handler.removeCallbacks(stallRunnable);
        videoView.stopPlayback();
    }

    /**
     * Ignored before play, after stop() and while the prompt is open. Switching to mobile data
     * pauses and asks once.
     */
    public final void onNetworkChanged(DeviceNetworkChangeEvent event) {
        boolean hasNetwork = event.getDeviceManager().hasNetwork();
        if (TextUtils.isEmpty(playUrl) || liveEnded || noticeVisible) {
            return;
        }
        if (hasNetwork && !mobileAllowed && event.getDeviceManager().hasMobileNetwork()) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            confirmMobile(new FinishRunnable(this), new NetworkChangeRunnable(this, event));
        } else {
            updateNetworkState(hasNetwork);
        }
    }

    public final void onPause() {
        if (playing) {
            videoView.pause();
        }
    }

    public final void onResume() {
        if (playing) {
            // A live stream goes on from its start rather than where it paused.
            if (live) {
                videoView.seekTo(0);
            }
            videoView.start();
        }
    }

    /**
     * Does nothing without the native libraries. On mobile data the first play waits for the
     * prompt.
     */
    public final void play(String url) {
        if (!libLoaded) {
            return;
        }
        resetAspectRatio();
        Log.d("LiveVideoController.play {}", url);
        playUrl = url;
        if (DeviceManager.getInstance().hasMobileNetwork() && !mobileAllowed) {
            confirmMobile(new ExitRunnable(this), new PlayRunnable(this, url));
        } else {
            startPlay(this, url);
        }
        show(2000);
    }

    private void confirmMobile(Runnable cancel, Runnable proceed) {
        noticeVisible = true;
        // "取消" finishes the activity, so only a consent outlives the prompt.
        mobileAllowed = true;
        DialogUtils.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", cancel, "继续", proceed);
    }

    public final void resetAspectRatio() {
        // Skips the check while the height is still 0.
        if (videoView.getHeight() > 0 && videoView.getWidth() * 1.0F / videoView.getHeight() > 0.58537F) {
            videoView.setAspectRatio(0);
        }
    }

    public final void setAspectRatio(int aspectRatio) {
        videoView.setAspectRatio(aspectRatio);
    }

    public final void setGestureListener(SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    public final void setLive(boolean live) {
        this.live = live;
    }

    public final void setTitle(String title) {
        query.id(R.id.topViewContainer_title).text(title);
    }

    public final void stop() {
        liveEnded = true;
        handler.removeMessages(6);
        handler.removeCallbacks(stallRunnable);
        videoView.stopPlayback();
        playing = false;
    }
}

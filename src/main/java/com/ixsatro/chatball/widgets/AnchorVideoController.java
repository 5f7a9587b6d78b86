/*
 * Drives an inline video player inside a given view: it sizes the player, wires the media player
 * callbacks, and keeps overlay views (black cover, loading spinner, network banner, error box,
 * progress bar) in step with playback and network state. play only stores the url, and loading it
 * into the player happens in doPlay, reached from the first tap on the black cover; later taps
 * toggle pause and resume. One Handler carries the progress refresh loop, the hide message and the
 * countdown that hides the network banner. The host forwards lifecycle calls (onPause, onResume,
 * onDestroy) and network change events.
 */
package com.ixsatro.chatball.widgets;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.utils.XDialog;
import com.ixsatro.chatball.widgets.media.IjkVideoView;
import com.umeng.analytics.MobclickAgent;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AnchorVideoController {
    private static final int sDefaultTimeout = 3000;
    private final View activity;
    private final AQuery $;
    private final IjkVideoView videoView;
    /**
     * While true, the SHOW_PROGRESS loop keeps rescheduling itself; hide clears it and so ends the
     * loop.
     */
    private boolean isShowing;
    /**
     * Set to false on the first tap of the black cover, after which taps toggle playback instead
     * of loading the url.
     */
    private boolean isFirstPlay = true;
    private boolean isDragging;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private boolean isPlaying;//是否正在播放
    private String url;
    /**
     * True after the player reports completion; the next start from the cover rewinds to position
     * 0 and clears it.
     */
    private boolean completed;
    private ProgressBar seekBar;
    private long duration;
    /**
     * Seconds left before the timer runnable hides the network banner, counted down once per run.
     */
    long time;
    /**
     * Built with the looper of the thread that creates this controller, so that thread needs a
     * looper (normally the UI thread) for messages and the timer to run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide(false);
                    break;
                case SHOW_PROGRESS:
                    if (!isDragging && isShowing) {
                        pos = setProgress();
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Reschedules for the next whole second of playback: at pos 2350 ms the
                        // delay is 1000 - 350 = 650 ms, so the bar updates near each second
                        // boundary.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));

                    }
                    break;
                case RESTART_PLAY:
                    play(url);
                    break;
            }
        }
    };
    /**
     * Position in ms saved by onPause when it pauses a playing video; onResume seeks back to it
     * when it is above 0.
     */
    private long currentPosition;
    private boolean portrait = true;

    private static final int RESTART_PLAY = 6;
    private long newPosition = -1;
    /**
     * Whether the user last chose to play; network changes use it to decide whether to react and
     * whether to resume.
     */
    private boolean userPlaying = false;
    /**
     * While false, play on a mobile network pauses and shows the warning.
     */
    private boolean playOnMobileNetwork = false;

    public AnchorVideoController(final View activity) {
        this.activity = activity;
        this.$ = new AQuery(activity);
        this.videoView = (IjkVideoView) activity.findViewById(R.id.video_view);
        // Width fills the parent and height equals the screen width, giving a square area in
        // portrait; the same params are applied to the container below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ProjectApplication.SCREEN_WIDTH);
        videoView.setLayoutParams(layoutParams);
        $.id(R.id.anchor_video_rl).getView().setLayoutParams(layoutParams);
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                completed = true;
                isPlaying = false;
                $.id(R.id.video_black_rl).visible();
                $.id(R.id.app_video_seekBar).gone();
                MobclickAgent.onEvent(CoreApp.getInstance(),"140002");
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.d("VideoController.onError what:{},extra:{}", what, extra);
                // Without any network the failure is shown as a network error; otherwise the video
                // is reported unplayable and the cover is disabled so taps cannot retry it.
                if (!DeviceManager.getInstance().hasNetwork()) {
                    doNetwork(false);
                } else {
                    XDialog.alert("提示", "不能播放此视频", "知道了", null);
                    $.id(R.id.video_black_rl).visible();
                    $.id(R.id.video_black_rl).enabled(false);
                    $.id(R.id.app_video_networkError_box).gone();
                }
                showLoading(false);
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });


        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener()

        {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                showLoading(false);
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener()

        {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    // First frame drawn: hide the poster image and cover, and re-enable the cover
                    // that an earlier error may have disabled.
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        showLoading(false);
                        $.id(R.id.anchor_video_img).gone();
                        $.id(R.id.video_black_rl).gone();
                        $.id(R.id.video_black_rl).enabled(true);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        showLoading(true);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        showLoading(false);
                        break;
                }
                return false;
            }
        });

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch toggles playback; pausing also brings back the black cover.
                if (videoView.isPlaying()) {
                    $.id(R.id.video_black_rl).visible();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    videoView.start();
                    isPlaying = true;
                }
                // Returning false leaves the touch unconsumed so other handlers still receive it.
                return false;
            }
        });


        seekBar = (ProgressBar) activity.findViewById(R.id.app_video_seekBar);
        // A max of 1000 lets setProgress map playback to per-mille steps.
        seekBar.setMax(1000);

        $.id(R.id.app_video_networkError_box).clicked(onClickListener);
        $.id(R.id.video_black_rl).clicked(onClickListener);
    }

    /**
     * Same toggle as the cover click, but it also updates userPlaying and clears the status and
     * error views when restarting a completed video.
     */
    private void doPauseResume() {
        if (completed) {
            $.id(R.id.app_video_status).gone();
            $.id(R.id.app_video_networkError_box).gone();
            videoView.seekTo(0);
            videoView.start();
            userPlaying = true;
            completed = false;

        } else if (videoView.isPlaying()) {
            videoView.pause();
            userPlaying = false;
        } else {
            videoView.start();
            userPlaying = true;
        }
    }

    private void showLoading(boolean visiable) {
        $.id(R.id.app_video_loading).visibility(visiable ? View.VISIBLE : View.GONE);
        $.id(R.id.app_video_pop_box).visibility(visiable ? View.VISIBLE : View.GONE);
    }


    public void setTitle(String title) {
        $.id(R.id.app_video_title).text(title);
    }


    /**
     * Stores the url for the first cover tap; on a mobile network while playOnMobileNetwork is
     * false it also pauses and shows the warning.
     */
    public void play(String url) {
        Log.d("VideoController.play {}", url);
        this.url = url;
        if (DeviceManager.getInstance().hasMobileNetwork() && !playOnMobileNetwork) {
            //非wifi网络
            videoView.pause();
            noNetworkShowView("！您正在使用移动网络");
        }
    }

    /**
     * Resets state for a fresh start and starts the progress loop with no fade-out before loading
     * and starting the url.
     */
    private void doPlay(String url) {
        showLoading(true);
        isPlaying = true;
        userPlaying = true;
        completed = false;
        show(0);
        videoView.setVideoPath(url);
        videoView.start();
        $.id(R.id.app_video_networkError_box).gone();
        $.id(R.id.app_video_loading).visible();
    }


    public void onPause() {
        // show(0) keeps the progress loop running with no scheduled hide.
        show(0);
        if (videoView.isPlaying()) {
            $.id(R.id.video_black_rl).visible();
            videoView.pause();
            currentPosition = videoView.getCurrentPosition();
        }
    }

    public void onResume() {
        // Acts only if playback was marked active: on wifi it restarts and seeks to the saved
        // position, on a mobile network it shows the warning and stays paused, and with neither it
        // does nothing.
        if (isPlaying) {
            if (DeviceManager.getInstance().hasWifi()) {
                $.id(R.id.video_black_rl).gone();
                videoView.start();
                if (currentPosition > 0) {
                    videoView.seekTo((int) currentPosition);
                }
            } else if (DeviceManager.getInstance().hasMobileNetwork()) {
                noNetworkShowView("！您正在使用移动网络");
            }
        }
    }

    public void stop() {
        videoView.stopPlayback();
        isPlaying = false;
    }

    public void onDestroy() {
        // Removes the restart, fade-out and progress messages before stopping playback so queued
        // handler work does not run afterwards.
        handler.removeMessages(RESTART_PLAY);
        handler.removeMessages(FADE_OUT);
        handler.removeMessages(SHOW_PROGRESS);
        videoView.stopPlayback();
    }

    public void onNetworkChanged(DeviceNetworkChangeEvent event) {
        // Network changes are ignored unless a video is playing or the user last chose to play.
        if (videoView.isPlaying() || userPlaying) {
            //播放视频过程中
            boolean network = event.getDeviceManager().hasNetwork();
            if (network) {
                if (event.getDeviceManager().hasMobileNetwork()) {
                    //非wifi网络
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                    noNetworkShowView("！您正在使用移动网络");
                } else {
                    // On wifi this hides the error box and resumes playback the user chose.
                    doNetwork(network);
                }

            } else {
                // Shows the banner, then doNetwork(false) shows the error box and pauses through
                // onPause if still playing.
                noNetworkShowView("！断网了，请检查您的网络");
                doNetwork(network);
            }
        }
    }

    /**
     * Shows or hides the error box for the given state, then pauses through onPause on loss, or
     * calls onResume when the user wanted playback and it is stopped; onResume itself still needs
     * isPlaying and wifi.
     */
    private void doNetwork(boolean network) {
        if (!network) {
            $.id(R.id.app_video_finish).visible();
            $.id(R.id.app_video_networkError_box).visible();
            $.id(R.id.app_video_loading).gone();
        } else {
            $.id(R.id.app_video_networkError_box).gone();
        }

        if (!network && videoView.isPlaying()) {
            onPause();
        }
        if (network && userPlaying && !videoView.isPlaying()) {
            onResume();
        }
    }


    /**
     * Marks the controls showing and starts the progress loop at once; a timeout of 0 cancels any
     * pending hide without scheduling a new one, while 3000 would schedule hide(false) after 3 s.
     */
    public void show(int timeout) {
        if (DeviceManager.getInstance().hasNetwork()) {
            $.id(R.id.video_black_bg).getView().requestFocus();
        }
        isShowing = true;
        handler.sendEmptyMessage(SHOW_PROGRESS);

        handler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            Message msg = handler.obtainMessage(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Converts playback to the 0-1000 bar scale: at 30000 ms of 120000 ms the bar gets 1000 *
     * 30000 / 120000 = 250, and a buffer of 40 percent becomes secondary progress 400. Returns the
     * raw position in ms for the loop's timing, or 0 while dragging.
     */
    private long setProgress() {
        if (isDragging) {
            return 0;
        }
        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (seekBar != null) {
            // A zero or unknown duration leaves the main progress untouched and avoids dividing by
            // zero.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = videoView.getBufferPercentage();
            seekBar.setSecondaryProgress(percent * 10);
        }
        return position;
    }

    /**
     * Stopping the progress messages here ends the SHOW_PROGRESS chain; force does this even when
     * not marked showing.
     */
    public void hide(boolean force) {
        if (force || isShowing) {
            handler.removeMessages(SHOW_PROGRESS);
            isShowing = false;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.video_black_rl) {
                if (DeviceManager.getInstance().hasNetwork()) {
                    // On a mobile network the warning is shown but playback still goes ahead
                    // below.
                    if (DeviceManager.getInstance().hasMobileNetwork()) {
                        noNetworkShowView("！您正在使用移动网络");
                    }
                    if (isFirstPlay) {
                        isFirstPlay = false;
                        doPlay(url);
                    } else {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        } else {
                            // A finished video is rewound to 0 before starting again.
                            if (completed) {
                                completed = false;
                                videoView.seekTo(0);
                            }
                            videoView.start();
                        }
                    }
                    $.id(R.id.video_black_rl).gone();
                    $.id(R.id.app_video_seekBar).visible();
                } else {
                    noNetworkShowView("！网络不可用，请检查网络");
                }
            }
        }
    };

    /**
     * Shows the banner text and the black cover, and arms a countdown that hides the banner about
     * 3 s later.
     */
    public void noNetworkShowView(String str) {
        startTimer(3);
        $.id(R.id.video_network_rl).visible();
        $.id(R.id.video_network_tv).text(str);
        $.id(R.id.video_black_rl).visible();
    }

    /**
     * Runs once when posted and then every second: with time 3 it counts down to 2, 1 and 0 on
     * successive runs, and the run after that hides the banner, about 3 s after startTimer.
     */
    protected Runnable timer = new Runnable() {

        @Override
        public void run() {
            if (time > 0) {
                time--;
                handler.postDelayed(this, 1000);
            } else {
                $.id(R.id.video_network_rl).gone();
            }
        }
    };

    private void startTimer(long time_) {
        time = time_;
        // Removing a pending run first means a new message restarts the countdown instead of
        // running two countdowns side by side.
        handler.removeCallbacks(timer);
        handler.post(timer);
    }
}

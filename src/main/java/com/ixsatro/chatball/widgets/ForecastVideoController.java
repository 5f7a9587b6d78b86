/*
 * Runs a video player screen built on an IjkVideoView. It loads the native ijk libraries, wires
 * the player's completion, error, prepared and info callbacks, a 0–1000 seek bar, the play and
 * finish buttons, and touch gestures on the video box, and shows or hides the overlay controls.
 * One Handler carries all timed work: fading the controls, ticking the progress display, hiding
 * the gesture boxes, applying a gesture seek and retrying live streams. The host activity calls
 * play() with a URL, forwards onPause, onResume and onDestroy, and passes network events to
 * onNetworkChanged. Shared flags such as live, completed, userPlaying, pauseTime and isAlerting
 * decide which path each callback takes.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.Config;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PlaybackActivity;
import com.ixsatro.chatball.utils.XDialog;
import com.ixsatro.chatball.widgets.media.IjkVideoView;
import com.umeng.analytics.MobclickAgent;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ForecastVideoController {

    /**
     * Milliseconds the controls stay visible after a tap or a seek before FADE_OUT hides them.
     */
    private static final int sDefaultTimeout = 3000;
    /**
     * Message codes switched on in the handler below.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int HIDE_CENTER_BOX = 3;
    private static final int SEEK_NEW_POSITION = 4;
    private static final int RESTART_PLAY = 6;
    /**
     * One-second step with two uses: it keeps seek-bar targets a second short of the end, and it
     * aligns progress ticks to whole seconds of playback.
     */
    private static final int GAP = 1000;
    private final Activity activity;
    private final AQuery query;
    private final IjkVideoView videoView;
    /**
     * Maps the 0–1000 seek bar onto 0..duration in milliseconds. For example, with duration
     * 120000, progress 500 gives 60000, and progress 1000 gives 120000, which is over 119000 and
     * so is pulled back to 119000.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Clearing completed makes the play button resume from the new position instead of
            // restarting from zero.
            completed = false;
            int newPosition = (int) ((duration * seekBar.getProgress() * 1.0) / 1000);
            if (newPosition > duration - GAP) {
                newPosition = newPosition - GAP;
            }
            // Without instant seeking, the seek happens only here on release. With it,
            // onProgressChanged has already seeked on every move.
            if (!instantSeeking) {
                videoView.seekTo(newPosition);
            }
            show(sDefaultTimeout);

            // Ticks were stopped when dragging began. The unmute undoes the instant-seek mute, and
            // isDragging is cleared before the delayed tick so setProgress updates the bar again.
            handler.removeMessages(SHOW_PROGRESS);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isDragging = false;
            handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDragging = true;
            // A one-hour timeout keeps the controls up for the whole drag.
            show(3600000);
            handler.removeMessages(SHOW_PROGRESS);
            // Only instant seeking mutes the music stream; onStopTrackingTouch unmutes it
            // unconditionally.
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            query.id(R.id.app_video_status).gone();
            // Same per-mille mapping as on release, used here to update the current-time label
            // live while dragging.
            int newPosition = (int) ((duration * progress * 1.0) / 1000);
            if (newPosition > duration - GAP) {
                newPosition = newPosition - GAP;
            }
            Log.d("ForecastVideoController.onProgressChanged duration:{},newPosition:{}", duration, newPosition);
            String time = generateTime(newPosition);
            if (instantSeeking) {
                videoView.seekTo(newPosition);
            }

            query.id(R.id.app_video_currentTime).text(time);

        }
    };
    /**
     * Assigned at the end of the constructor, after the touch listener that uses it is installed.
     */
    private GestureDetector gestureDetector;
    private AudioManager audioManager;
    /**
     * 最大声音
     */
    private int mMaxVolume;
    /**
     * 当前声音
     */
    private int mVolume = -1;
    /**
     * 当前亮度
     */
    private float brightness = -1;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the controller.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case FADE_OUT:
                    hide(false);
                    break;

                case SHOW_PROGRESS:
                    // The tick chain runs only while the controls are shown and no drag is in
                    // progress. Once it stops, show() or the end of a seek-bar drag starts it
                    // again.
                    if (!isDragging && isShowing) {
                        long pos = setProgress();
                        Message msg2 = obtainMessage(SHOW_PROGRESS);
                        // Schedules the next tick at the next whole second of playback. For
                        // example, position 12345 gives a delay of 1000 - 345 = 655 ms.
                        sendMessageDelayed(msg2, GAP - (pos % GAP));
                        updatePausePlay();
                    }
                    break;
                case HIDE_CENTER_BOX:
                    query.id(R.id.app_video_volume_box).gone();
                    query.id(R.id.app_video_brightness_box).gone();
                    query.id(R.id.app_video_fastForward_box).gone();
                    break;
                case SEEK_NEW_POSITION:
                    // Applies the target set by onProgressSlide, then resets it to -1 so a later
                    // gesture end does not seek again. Live streams ignore it.
                    if (!live && newPosition >= 0) {
                        videoView.seekTo((int) newPosition);
                        newPosition = -1;
                    }
                    break;
                case RESTART_PLAY:
                    // While the activity is in the background (pauseTime > 0), the retry is pushed
                    // back by another Config delay instead of playing. onResume(true) sets
                    // pauseTime back to 0.
                    if (pauseTime <= 0) {
                        showLoading(true);
                        play(url);
                    } else {
                        sendEmptyMessageDelayed(RESTART_PLAY, Config.getPlayRestartTime());
                    }
                    break;

            }
        }
    };
    /**
     * Pending gesture seek target in milliseconds; -1 means none.
     */
    private long newPosition = -1;
    private SeekBar seekBar;
    /**
     * Duration cached by setProgress on each tick and read by the seek-bar listener.
     */
    private long duration;
    private boolean instantSeeking = false;
    /**
     * Set by the completion listener. It makes doPauseResume restart from zero and makes
     * onNetworkChanged ignore events.
     */
    private boolean completed;
    /**
     * Becomes true only if the native libraries load; play() does nothing while it is false.
     */
    private boolean isInit;
    private boolean live;
    /**
     * Set by stop(). Once set, a live stream's completion shows the replay box instead of
     * scheduling RESTART_PLAY.
     */
    private boolean isOver;
    private String url;
    private boolean isShowing;
    private boolean isDragging;
    /**
     * Whether playback is wanted. onResume and doNetwork restart the video only when it is set.
     */
    private boolean userPlaying = false;
    /**
     * Once the mobile-data prompt is accepted, play() and onNetworkChanged stop asking for the
     * rest of this controller's life.
     */
    private boolean playOnMobileNetwork = false;
    private long currentPosition;
    /**
     * Wall-clock milliseconds when the activity paused, 0 while in the foreground. Restarts and
     * network-driven resumes are held off while it is positive.
     */
    private long pauseTime;
    /**
     * True from doPlay until stop(); onPause only pauses the view when it is set.
     */
    private boolean isPlaying;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.app_video_play) {
                doPauseResume();
                show(sDefaultTimeout);
            } else if (v.getId() == R.id.app_video_finish) {
                activity.finish();
            }
        }
    };
    private PlayListener playListener;
    /**
     * True while a mobile-data dialog is open, so network events do not open a second dialog.
     */
    private boolean isAlerting = false;

    /**
     * Must run after the activity's layout is set, since every view is looked up with
     * findViewById. If loading the libraries throws an Error, isInit stays false and a dialog
     * finishes the activity, but the views are still wired below.
     */
    public ForecastVideoController(final Activity activity) {

        this.activity = activity;
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");


            isInit = true;
        } catch (Error e) {
            Log.e("PlaybackVideoController.PlaybackVideoController error", e);
            XDialog.alert("提示", "哦啊,播放器暂不支持您的设备型号", null, new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
        query = new AQuery(activity);

        videoView = (IjkVideoView) activity.findViewById(R.id.video_view);
        // A live stream that was not stopped retries after the Config delay. Otherwise the replay
        // box is shown, and its button seeks to zero, restarts and clears the overlays.
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer imediaPlayer) {
                completed = true;
                if (live && !isOver) {
                    handler.sendEmptyMessageDelayed(RESTART_PLAY, Config.getPlayRestartTime());
                } else {

                    query.id(R.id.box_app_video_replay).visible();
                    query.id(R.id.app_video_replay).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            completed = false;
                            videoView.seekTo(0);
                            videoView.start();
                            if (playListener != null) {
                                playListener.play();
                            }
                            query.id(R.id.box_app_video_replay).gone();
                            query.id(R.id.app_video_status).gone();
                            query.id(R.id.app_video_pop_box).gone();

                            // Gives a PlaybackActivity host the duration, as the prepared listener
                            // and doPauseResume also do.
                            if (activity instanceof PlaybackActivity) {
                                ((PlaybackActivity) activity).fetchComments(videoView.getDuration());
                            }

                        }
                    });

                    //友盟统计用户重播
                    MobclickAgent.onEvent(activity, "70001");
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                Log.d("LiveVideoController.onError what:{},extra:{}", what, extra);
                // With no network, the network-error overlay is shown through doNetwork(false).
                // Live streams show the status view and retry, while other videos show a dialog
                // and clear the overlays.
                if (!DeviceManager.getInstance().hasNetwork()) {
                    doNetwork(false);
                } else {
                    if (live) {
                        query.id(R.id.app_video_status).visible();
                        handler.sendEmptyMessageDelayed(RESTART_PLAY, Config.getPlayRestartTime());
                    } else {
                        XDialog.alert("提示", "不能播放此视频", "知道了", null);
                        query.id(R.id.app_video_status).gone();
                        query.id(R.id.app_video_pop_box).gone();
                    }

                }
                showLoading(false);
                return true;
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                showLoading(false);

                if (activity instanceof PlaybackActivity) {
                    ((PlaybackActivity) activity).fetchComments(videoView.getDuration());
                }

            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg2) {
                int height = query.id(R.id.app_video_box).getView().getHeight();
                Log.d("LiveVideoController.LiveVideoController width:height={}:{},",
                        query.id(R.id.app_video_box).getView().getWidth(), height);
                // Buffering start and end toggle the loading overlay. The first rendered frame
                // clears the status, pop and replay boxes. Returning false leaves other info
                // handling to the player.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        showLoading(true);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        showLoading(false);
                        query.id(R.id.app_video_status).gone();
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Log.d("LiveVideoController.onInfo MEDIA_INFO_VIDEO_RENDERING_START");
                        query.id(R.id.app_video_status).gone();
                        query.id(R.id.app_video_pop_box).gone();
                        query.id(R.id.box_app_video_replay).gone();
                        showLoading(false);
                        break;
                }
                return false;
            }
        });

        seekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);

        // A maximum of 1000 makes progress a per-mille of the duration, matching the conversions
        // in mSeekListener and setProgress.
        seekBar.setMax(1000);


        seekBar.setOnSeekBarChangeListener(mSeekListener);

        query.id(R.id.app_video_play).clicked(onClickListener);
        query.id(R.id.app_video_finish).clicked(onClickListener);
        query.id(R.id.heart_layout).clicked(onClickListener);

        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        View liveBox = activity.findViewById(R.id.app_video_box);

        //手势处理
        liveBox.setClickable(true);
        // The gesture detector sees every event first. An ACTION_UP it does not consume runs
        // endGesture, which applies any pending seek and hides the boxes. A tap is consumed by
        // onSingleTapUp, so it skips endGesture.
        liveBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }

                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        endGesture();
                        break;

                }

                return false;
            }
        });

        // 手势里边添加了双击事件
        gestureDetector = new GestureDetector(activity, new PlayerGestureListener());


    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }


    /**
     * Live mode hides the seek controls here, and show() also skips them when live; only the
     * caption image differs between the two modes.
     */
    public void setLive(boolean live) {
        this.live = live;

        if (live) {

            showBottomControl(false);
            query.id(R.id.label).image(R.drawable.lable_video_caption_live);
        } else {
            query.id(R.id.label).image(R.drawable.lable_video_caption_play);
        }
    }


    private void showBottomControl(boolean show) {
        query.id(R.id.app_video_bottom_box).visibility(show ? View.VISIBLE : View.GONE);
        query.id(R.id.app_video_play).visibility(show ? View.VISIBLE : View.GONE);
        query.id(R.id.app_video_currentTime).visibility(show ? View.VISIBLE : View.GONE);
        query.id(R.id.app_video_endTime).visibility(show ? View.VISIBLE : View.GONE);

        query.id(R.id.app_video_seekBar).visibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Three cases: after completion it restarts from zero, while playing it pauses, and otherwise
     * it resumes. The listener is notified on pause and resume but not on the restart. The icon is
     * refreshed afterward in every case.
     */
    private void doPauseResume() {
        if (completed) {
            query.id(R.id.app_video_status).gone();
            query.id(R.id.app_video_pop_box).gone();
            videoView.seekTo(0);
            videoView.start();
            userPlaying = true;
            completed = false;
            if (activity instanceof PlaybackActivity) {
                ((PlaybackActivity) activity).fetchComments(videoView.getDuration());
            }
        } else if (videoView.isPlaying()) {
            videoView.pause();
            if (playListener != null) {
                playListener.pause();
            }
            userPlaying = false;
        } else {
            videoView.start();
            if (playListener != null) {
                playListener.play();
            }
            userPlaying = true;
        }
        updatePausePlay();
    }

    /**
     * Showing reuses the pop box as a loading panel and hides the network-error and replay boxes
     * inside it. Hiding just hides the pop box.
     */
    private void showLoading(boolean show) {
        if (show) {
            query.id(R.id.app_video_pop_box).visible();
            query.id(R.id.app_video_networkError_box).gone();
            query.id(R.id.box_app_video_replay).gone();
            query.id(R.id.app_video_loading).visible();
            query.id(R.id.app_video_pop_text).text("努力连线中...");
        } else {
            query.id(R.id.app_video_pop_box).gone();
        }
    }

    public void setTitle(String title) {
        query.id(R.id.app_video_title).text(title);
    }

    /**
     * Does nothing unless the libraries loaded. On mobile data without prior consent it opens a
     * dialog: cancel finishes the activity, and continue records consent and plays. show(2000)
     * runs at once either way, even while the dialog is open.
     */
    public void play(final String url) {
        if (isInit) {
            resetAspectRatio();

            Log.d("LiveVideoController.play {}", url);
            this.url = url;
            if (DeviceManager.getInstance().hasMobileNetwork()) {
                if (!playOnMobileNetwork) {
                    isAlerting = true;
                    XDialog.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", new Runnable() {
                        @Override
                        public void run() {
                            isAlerting = false;
                            activity.finish();
                        }
                    }, "继续", new Runnable() {
                        @Override
                        public void run() {
                            isAlerting = false;
                            playOnMobileNetwork = true;
                            doPlay(url);
                        }
                    });
                } else {
                    showLoading(true);
                    doPlay(url);
                }
            } else {
                showLoading(true);
                doPlay(url);
            }
            show(2000);
        }
    }

    public void resetAspectRatio() {
        videoView.setAspectRatio(1);
    }

    /**
     * Sets the play flags and clears completed before starting, so the completion and network
     * paths treat this as a fresh, wanted playback.
     */
    private void doPlay(String url) {
        showLoading(true);
        this.isPlaying = true;
        userPlaying = true;
        completed = false;
        videoView.setVideoPath(url);
        videoView.start();
    }

    /**
     * fromActivity marks the controller as backgrounded and hides the controls. The position is
     * saved only for non-live videos.
     */
    public void onPause(boolean fromActivity) {

        if (fromActivity) {
            pauseTime = System.currentTimeMillis();
            hide(true);
        }

        if (isPlaying) {
            videoView.pause();
            if (!live) {
                currentPosition = videoView.getCurrentPosition();
            }
        }

    }

    /**
     * Clears the background mark when coming from the activity. A live stream is seeked to zero
     * before it starts again.
     */
    public void onResume(boolean fromActivity) {
        if (fromActivity) {
            pauseTime = 0;
            show(2000);
        }

        if (userPlaying) {
            if (live) {
                videoView.seekTo(0);
            }
            videoView.start();
            if (!live && currentPosition > 0) {
            }
        }


    }

    /**
     * isOver stops live auto-restart on completion, and removing RESTART_PLAY cancels any retry
     * already queued.
     */
    public void stop() {
        isOver = true;
        handler.removeMessages(RESTART_PLAY);
        videoView.stopPlayback();
        this.isPlaying = false;

    }

    /**
     * Drops queued restart, tick and fade messages so none of them runs against the stopped view.
     */
    public void onDestroy() {
        handler.removeMessages(RESTART_PLAY);
        handler.removeMessages(SHOW_PROGRESS);
        handler.removeMessages(FADE_OUT);
        videoView.stopPlayback();
    }

    public void onNetworkChanged(final DeviceNetworkChangeEvent event) {
        boolean network = event.getDeviceManager().hasNetwork();

        // Ignored when no URL is set, after completion, or while a dialog is open.
        if (!TextUtils.isEmpty(url) && !completed && !isAlerting) {

            if (network) {
                // On mobile data without consent, playback is paused first. If the activity is in
                // the background, doNetwork only updates the overlay, because its restart logic
                // needs pauseTime <= 0. Otherwise the user is asked before anything resumes.
                if (!playOnMobileNetwork && event.getDeviceManager().hasMobileNetwork()) {
                    if (videoView.isPlaying()) {
                        onPause(false);
                    }
                    if (pauseTime > 0) {
                        doNetwork(network);
                    } else {
                        isAlerting = true;
                        XDialog.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", new Runnable() {
                            @Override
                            public void run() {
                                isAlerting = false;
                                activity.finish();
                            }
                        }, "继续", new Runnable() {
                            @Override
                            public void run() {
                                isAlerting = false;
                                playOnMobileNetwork = true;
                                // Reads the network state again, because it may have changed while
                                // the dialog was open.
                                boolean network = event.getDeviceManager().hasNetwork();
                                doNetwork(network);
                            }
                        });
                    }
                } else {
                    doNetwork(network);
                }

            } else {
                doNetwork(network);
            }
        }
    }

    /**
     * Shows or clears the network-error overlay, then acts only in the foreground with a URL set.
     * Live streams restart through play() or are stopped; other videos are paused or resumed, and
     * only when userPlaying allows it.
     */
    private void doNetwork(boolean network) {
        if (!network) {
            query.id(R.id.app_video_pop_box).visible();
            query.id(R.id.app_video_networkError_box).visible();
            query.id(R.id.app_video_pop_text).text("断网了,请检查网络");
            query.id(R.id.app_video_loading).gone();
        } else {
            query.id(R.id.app_video_pop_box).gone();
        }
        if (!TextUtils.isEmpty(url) && pauseTime <= 0) {
            if (live) {
                if (network) {
                    play(this.url);
                } else {
                    videoView.stopPlayback();
                }
            } else {
                if (!network && videoView.isPlaying()) {
                    onPause(false);
                }
                if (network && userPlaying && !videoView.isPlaying()) {
                    onResume(false);
                }
            }
        }
    }

    public void setAspectRatio(int aspectRatio) {
        videoView.setAspectRatio(aspectRatio);
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    /**
     * The controls are made visible only on the first call, and the bottom bar is shown only when
     * there is a network and the stream is not live. Every call refreshes the icon, starts a tick
     * and re-arms the fade. For example, show(3000) runs hide(false) three seconds later, and a
     * timeout of 0 keeps the controls up until hide is called.
     */
    public void show(final int timeout) {
        // 显示控制条
        if (!isShowing) {

            query.id(R.id.app_video_finish).visible();


            if (DeviceManager.getInstance().hasNetwork()) {
                // 非直播才显示底部控制条
                if (!live) {
                    showBottomControl(true);
                }
                query.id(R.id.app_video_play).getView().requestFocus();
            }


            isShowing = true;
        }
        updatePausePlay();
        // 进度条同步线程
        handler.sendEmptyMessage(SHOW_PROGRESS);

        // timeout 毫秒后自动隐藏
        handler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(FADE_OUT), timeout);
        }
    }

    /**
     * 手势结束
     */
    private void endGesture() {
        // Resetting the volume and brightness sentinels makes the next swipe capture fresh
        // starting values. The pending seek goes through the handler, and the boxes hide 500 ms
        // later.
        mVolume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            handler.removeMessages(SEEK_NEW_POSITION);
            handler.sendEmptyMessage(SEEK_NEW_POSITION);
        }

        handler.removeMessages(HIDE_CENTER_BOX);
        handler.sendEmptyMessageDelayed(HIDE_CENTER_BOX, 500);
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent
     */
    private void onVolumeSlide(float percent) {
        // percent is the swipe distance as a fraction of the view height, added to the starting
        // volume and clamped to 0..max. For example, with max 15, start 7 and percent 0.2: 3 + 7 =
        // 10, and 10/15 gives "66%". A result of 0 shows the off text and icon.
        if (mVolume == -1) {
            mVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0)
                mVolume = 0;

        }

        // 隐藏控制条
        hide(true);


        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 变更进度条
        //计算百分比
        int i = (int) (index * 1.0 / mMaxVolume * 100);
        String s = i + "%";
        if (i == 0) {
            s = "关闭";
        }
        query.id(R.id.app_video_volume_icon).image(i == 0 ? R.drawable.ic_volume_off_white_48dp
                : R.drawable.ic_volume_up_white_48dp);

        query.id(R.id.app_video_brightness_box).gone();

        query.id(R.id.app_video_volume_box).visible();
        query.id(R.id.app_video_volume_box).visible();
        query.id(R.id.app_video_volume).text(s).visible();
    }

    /**
     * 滑动改变播放进度
     *
     * @param percent
     */
    private void onProgressSlide(float percent) {
        // The swipe range is up to 100 seconds, or the time left if that is smaller, scaled by the
        // swipe fraction. For example, at 30000 of 600000, percent 0.25 gives +25000, which shows
        // "+25s" and "00:55/10:00". At 5000 with percent -0.5, the target -45000 is clamped to 0
        // and the label shows "-5s". The seek itself happens in endGesture.
        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        long deltaMax = Math.min(100 * 1000, duration - position); //一次最多滑动100秒
        long delta = (long) (deltaMax * percent);
        newPosition = delta + position;
        if (newPosition > duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            newPosition = 0;
            delta = -position;
        }
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            query.id(R.id.app_video_fastForward_box).visible();
            String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
            query.id(R.id.app_video_fastForward).text(text + "s");
            query.id(R.id.app_video_fastForward_target).text(generateTime(this.newPosition) + "/");
            query.id(R.id.app_video_fastForward_all).text(generateTime(duration));
        }
    }

    /**
     * 滑动改变亮度
     *
     * @param percent
     */
    private void onBrightnessSlide(float percent) {
        // A non-positive window brightness (the system default) starts the swipe from 0.5. The
        // result is clamped to 0.01..1.0 and applied to the window.
        if (brightness < 0) {
            brightness = activity.getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            if (brightness < 0.01f)
                brightness = 0.01f;

        }
        query.id(R.id.app_video_brightness_box).visible();
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        activity.getWindow().setAttributes(lpa);

    }

    /**
     * Returns 0 while dragging so the bar is left alone. For example, position 45000 of 180000
     * gives 1000 * 45000 / 180000 = 250. The buffer percentage is multiplied by 10 to fit the
     * 0–1000 scale, and the returned position sets the timing of the next tick.
     */
    private long setProgress() {
        if (isDragging) {
            return 0;
        }

        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = videoView.getBufferPercentage();
            seekBar.setSecondaryProgress(percent * 10);
        }

        this.duration = duration;

        query.id(R.id.app_video_currentTime).text(generateTime(position));
        query.id(R.id.app_video_endTime).text(generateTime((this.duration)));
        return position;
    }

    /**
     * force hides the controls even when they are flagged hidden, and ticks are stopped in both
     * cases.
     */
    public void hide(boolean force) {
        if (force || isShowing) {
            handler.removeMessages(SHOW_PROGRESS);
            showBottomControl(false);
            isShowing = false;
        }
    }

    // 手势监听类
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Per-touch state: onDown sets firstTouch so the first scroll locks the direction for the
         * rest of the touch.
         */
        private boolean firstTouch;
        private boolean toSeek;

        /**
         * 双击
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Consumes double taps without doing anything, so they do not fall through as scrolls
            // or taps.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            firstTouch = true;
            return super.onDown(e);
        }

        /**
         * 滑动
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // x and y are the total movement since the down event, not the per-event deltas. A
            // rightward swipe makes -x positive, so it seeks forward, and an upward swipe makes y
            // positive, so it raises the volume.
            float mOldX = e1.getRawX(), mOldY = e1.getRawY();
            float x = mOldX - e2.getRawX();
            float y = mOldY - e2.getRawY();
            if (firstTouch) {
                // Ties between horizontal and vertical movement go to seeking.
                toSeek = Math.abs(distanceX) >= Math.abs(distanceY);
                firstTouch = false;
            }

            if (toSeek) {
                // 快进，注意，直播的时候不能滑动
                if (!live) {
                    onProgressSlide(-x / videoView.getWidth());
                }

            } else {
                int u = (int) e2.getRawY();
                // 上下滑动改变声音
                onVolumeSlide(y / videoView.getHeight());
            }
            return super.onScroll(e1, e2, distanceX, distanceY);

        }

        /**
         * 单击
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Toggles the controls. Because it returns true, the touch listener does not call
            // endGesture for a tap.
            if (isShowing) {
                hide(false);
            } else {
                show(sDefaultTimeout);
            }
            return true;
        }
    }

    /**
     * Reflects the player's actual state rather than the userPlaying flag.
     */
    private void updatePausePlay() {
        if (videoView.isPlaying()) {
            query.id(R.id.app_video_play).image(R.drawable.icon_zb_video_stop);
        } else {
            query.id(R.id.app_video_play).image(R.drawable.icon_zb_video_play);
        }
    }

    /**
     * Whole seconds only, with hours shown only when nonzero. For example, 3725000 ms is 3725 s,
     * which gives "01:02:05", and 65000 gives "01:05".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d",
                minutes, seconds);
    }

    public int getCurrentState() {
        return videoView.getCurrentState();
    }

    /**
     * Notified by the play button and the replay button; doPlay does not call it.
     */
    public static interface PlayListener {
        void play();

        void pause();
    }
}

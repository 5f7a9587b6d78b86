/*
 * Drives an IjkVideoView for on-demand playback with overlay controls reached through AQuery, and
 * reacts to network changes. The constructor finds the views, sizes the video area and attaches
 * the player listeners and click handler; startPlay opens a path, and show and hide manage control
 * visibility through handler messages. Network events flow through onNetworkChanged into
 * noNetworkShowView and updatePlayback, which pause or resume the player; onPause stores the
 * position that onResume seeks back to. Static helpers format counts and Base64 text.
 */
package com.ixsatro.chatball.widgets;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

public class VideoController {
    /**
     * Set to 3 by noNetworkShowView.
     */
    long noNetworkState;
    boolean firstLoad;
    IjkVideoView videoView;
    /**
     * True after show and false after hide; hide acts only when this is set or it is forced.
     */
    boolean controlsVisible;
    /**
     * Set by startPlay and cleared by stop; onResume and onNetworkChanged check it.
     */
    boolean loaded;
    String playUrl;
    private Handler handler;
    AQuery query;
    ProgressBar progressBar;
    /**
     * Saved by onPause when it pauses a playing video; onResume seeks to it when it is positive.
     */
    private long savedPosition;
    /**
     * Set true by startPlay; updatePlayback resumes only when it is set.
     */
    boolean ended;
    private boolean landscape;
    private View.OnClickListener clickListener;
    private Runnable noNetworkRunnable;
    boolean completed;

    public VideoController(View surfaceView) {
        firstLoad = true;
        handler = new ControllerMessageHandler(this);
        ended = false;
        landscape = false;
        clickListener = new PlayButtonClickListener(this);
        noNetworkRunnable = new ProgressCountdownTask(this);
        query = new AQuery(surfaceView);
        videoView = (IjkVideoView) surfaceView.findViewById(R.id.surface_view);

        // The video view and its container share one layout: full width, with height equal to
        // ProjectApplication.SCREEN_WIDTH.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ProjectApplication.SCREEN_WIDTH);
        videoView.setLayoutParams(params);
        query.id(R.id.video_container).getView().setLayoutParams(params);

        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnInfoListener(new VideoInfoListener2(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));

        progressBar = (ProgressBar) surfaceView.findViewById(R.id.pg_progress);
        // A max of 1000 lets updateProgress set progress in tenths of a percent.
        progressBar.setMax(1000);

        query.id(R.id.wp_player_state).clicked(clickListener);
        query.id(R.id.startButton).clicked(clickListener);
    }

    /**
     * Shows loading, marks the video loaded and calls show(0), which queues no delayed message 1,
     * before setting the path and starting; the state button is then hidden and the speed view
     * shown.
     */
    static void startPlay(VideoController controller, String path) {
        controller.setLoadingVisible(true);
        controller.loaded = true;
        controller.ended = true;
        controller.completed = false;
        controller.show(0);
        controller.videoView.setVideoPath(path);
        controller.videoView.start();
        controller.query.id(R.id.wp_player_state).gone();
        controller.query.id(R.id.speedWrapper).visible();
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE; the speed wrapper and loading button always get the
     * same visibility.
     */
    final void setLoadingVisible(boolean visible) {
        int loadingVisibility = 0;
        query.id(R.id.speedWrapper).visibility(visible ? 0 : 8);
        AQuery loadingQuery = query.id(R.id.loadingButton);
        if (visible != true) {
            loadingVisibility = 8;
        }
        loadingQuery.visibility(loadingVisibility);
    }

    static boolean setFirstLoad(VideoController controller, boolean value) {
        controller.firstLoad = false;
        return false;
    }

    // Syncs the progress bar with the playback and buffer position; returns the current position
    static long updateProgress(VideoController controller) {
        long position = controller.videoView.getCurrentPosition();
        long duration = controller.videoView.getDuration();
        if (controller.progressBar != null) {
            if (duration > 0L) {
                // Example: position 30,000 of duration 120,000 gives 250 of 1000; a duration of
                // zero or less leaves the primary progress as is and avoids dividing by zero.
                long progress = 1000L * position / duration;
                controller.progressBar.setProgress((int) progress);
            }
            // The 0 to 100 buffer percentage is scaled by 10 to the bar's 1000 range, e.g. 40
            // becomes 400.
            int bufferPercentage = controller.videoView.getBufferPercentage();
            controller.progressBar.setSecondaryProgress(bufferPercentage * 10);
        }
        return position;
    }

    /**
     * Offline shows the back and state views, hides speed and pauses through onPause if playing.
     * Online hides the state view and resumes through onResume when ended is set and the player is
     * stopped; onResume itself needs loaded and Wi-Fi.
     */
    final void updatePlayback(boolean isOnline) {
        if (isOnline) {
            query.id(R.id.wp_player_state).gone();
        } else {
            query.id(R.id.imb_back).visible();
            query.id(R.id.wp_player_state).visible();
            query.id(R.id.speedWrapper).gone();
        }
        if (!isOnline && videoView.isPlaying()) {
            onPause();
        }
        if (isOnline) {
            if (ended && !videoView.isPlaying()) {
                onResume();
            }
        }
    }


    /**
     * Decodes with Android Base64 DEFAULT flags and builds the text with the platform default
     * charset.
     */
    public static String base64Decode(String content) {
        String decodeContent = new String(Base64.decode(content.getBytes(), Base64.DEFAULT));
        return decodeContent;
    }

    /**
     * DEFAULT encoding wraps lines and ends with a line break, so the result is not a single-line
     * string.
     */
    public static String base64Encode(String content) {
        String encodeContent = new String(Base64.encode(content.getBytes(), Base64.DEFAULT));
        return encodeContent;
    }

    /**
     * Shows the offline state through updatePlayback(false).
     */
    static void markOffline(VideoController controller, boolean online) {
        controller.updatePlayback(false);
    }

    /**
     * Counts below 100,000 are shown as is; larger ones are divided by 10,000, cut (not rounded)
     * to one decimal, and a trailing .0 is dropped. Examples: 123,456 gives 12.3456, then "12.3W";
     * 150,000 gives "15.0", then "15W".
     */
    public static String format10WanReadableCounter(int count) {
        String label;
        if (count < 100000) {
            label = "" + count;
        } else {
            double tag = (double) count / (double) 10000;
            String curReadableCounterStr = tag + "";
            String formatReadableCounterStr = curReadableCounterStr.substring(0, curReadableCounterStr.indexOf(".") + 2);
            if (formatReadableCounterStr.endsWith("0")) {
                formatReadableCounterStr = formatReadableCounterStr.substring(0, formatReadableCounterStr.length() - 2);
            }
            label = formatReadableCounterStr + "W";
        }
        return label;
    }

    /**
     * Same one-decimal cut but in thousands, starting at maxCount; e.g. 1,999 with maxCount 1,000
     * gives 1.999, then "1.9k", and 2,000 gives "2k".
     */
    public static String formatReadableCounter(int count, int maxCount) {
        String label;
        if (count < maxCount) {
            label = "" + count;
        } else {
            double tag = (double) count / (double) 1000;
            String curReadableCounterStr = tag + "";
            String formatReadableCounterStr = curReadableCounterStr.substring(0, curReadableCounterStr.indexOf(".") + 2);
            if (formatReadableCounterStr.endsWith("0")) {
                formatReadableCounterStr = formatReadableCounterStr.substring(0, formatReadableCounterStr.length() - 2);
            }
            label = formatReadableCounterStr + "k";
        }
        return label;
    }

    /**
     * Like format10WanReadableCounter but starting at 10,000 with a lowercase w; e.g. 10,000 gives
     * "1w" and 25,600 gives "2.5w".
     */
    public static String formatWangReadableCounter(int count) {
        String label;
        if (count < 10000) {
            label = "" + count;
        } else {
            double tag = (double) count / (double) 10000;
            String curReadableCounterStr = tag + "";
            String formatReadableCounterStr = curReadableCounterStr.substring(0, curReadableCounterStr.indexOf(".") + 2);
            if (formatReadableCounterStr.endsWith("0")) {
                formatReadableCounterStr = formatReadableCounterStr.substring(0, formatReadableCounterStr.length() - 2);
            }
            label = formatReadableCounterStr + "w";
        }
        return label;
    }


    /**
     * Clears controlsVisible and removes a queued message 2 when forced or when controls were
     * shown; otherwise does nothing.
     */
    public final void hide(boolean force) {
        if (force || controlsVisible) {
            controlsVisible = false;
            handler.removeMessages(2);
        }
    }

    /**
     * Posts noNetworkRunnable to the UI thread, then shows the tip with the given message and the
     * start button, which uses the shared click listener.
     */
    public final void noNetworkShowView(String message) {
        noNetworkState = 3L;
        CoreApp.getInstance().runOnUiTread(noNetworkRunnable);
        query.id(R.id.networkTipContainer).visible();
        query.id(R.id.tvCurrent).text(message);
        query.id(R.id.startButton).visible();
    }

    /**
     * Removes queued messages 6, 1 and 2 before stopping, so none of them is handled after
     * playback stops.
     */
    public final void onDestroy() {
        handler.removeMessages(6);
        handler.removeMessages(1);
        handler.removeMessages(2);
        videoView.stopPlayback();
    }

    /**
     * Acts only while playing, or when a video is loaded and Wi-Fi is present. Mobile data pauses
     * and warns, other connections update playback as online, and no network warns and switches to
     * offline.
     */
    public final void onNetworkChanged(DeviceNetworkChangeEvent deviceNetworkChangeEvent) {
        if (videoView.isPlaying() || (loaded && deviceNetworkChangeEvent.getDeviceManager().hasWifi())) {
            boolean hasNetwork = deviceNetworkChangeEvent.getDeviceManager().hasNetwork();
            if (hasNetwork) {
                if (deviceNetworkChangeEvent.getDeviceManager().hasMobileNetwork()) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                    noNetworkShowView("！您正在使用移动网络");
                } else {
                    updatePlayback(hasNetwork);
                }
            } else {
                noNetworkShowView("！断网了，请检查您的网络");
                updatePlayback(hasNetwork);
            }
        }
    }

    /**
     * show(0) keeps the controls up with no delayed message 1; the position is saved only when
     * something was playing.
     */
    public final void onPause() {
        show(0);
        if (videoView.isPlaying()) {
            query.id(R.id.startButton).visible();
            videoView.pause();
            savedPosition = videoView.getCurrentPosition();
        }
    }

    /**
     * Needs a loaded video: on Wi-Fi it starts and then seeks to the saved position, on mobile
     * data it shows the warning instead, and with neither it does nothing.
     */
    public final void onResume() {
        if (loaded) {
            boolean isWiFi = DeviceManager.getInstance().hasWifi();
            if (isWiFi) {
                query.id(R.id.startButton).gone();
                videoView.start();
                if (savedPosition > 0L) {
                    long seekCount = savedPosition;
                    videoView.seekTo((int) seekCount);
                }
            } else {
                if (DeviceManager.getInstance().hasMobileNetwork()) {
                    noNetworkShowView("！您正在使用移动网络");
                }
            }
        }
    }

    /**
     * Stores the URL for later restarts; on mobile data it pauses and warns. It does not itself
     * start playback.
     */
    public final void play(String videoPath) {
        Log.d("VideoController.play {}", videoPath);
        this.playUrl = videoPath;

        if (DeviceManager.getInstance().hasMobileNetwork()) {
            videoView.pause();
            noNetworkShowView("！您正在使用移动网络");
        }
    }

    public final void setTitle(String title) {
        query.id(R.id.top_title).text(title);
    }

    /**
     * Focus goes to fakePlay only with a network. Message 2 is sent at once and any queued message
     * 1 removed, so repeated calls restart the timer; a non-zero duration, e.g. 3000, queues
     * message 1 after that many ms.
     */
    public final void show(int duration) {
        boolean hasNetwork = DeviceManager.getInstance().hasNetwork();
        if (hasNetwork) {
            query.id(R.id.fakePlay).getView().requestFocus();
        }
        controlsVisible = true;
        handler.sendEmptyMessage(2);
        handler.removeMessages(1);
        if (duration != 0) {
            Handler messageHandler = handler;
            Message hideMessage = handler.obtainMessage(1);
            messageHandler.sendMessageDelayed(hideMessage, duration);
        }
    }

    /**
     * Clearing loaded stops onResume and onNetworkChanged's loaded check from acting on this
     * video.
     */
    public final void stop() {
        videoView.stopPlayback();
        loaded = false;
    }


    /**
     * Leaves every field at its default, with no views or handler.
     */
    public VideoController() {
    }
}

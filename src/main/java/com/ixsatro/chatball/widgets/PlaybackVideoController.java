/*
 * Drives an IjkVideoView inside the hosting activity. It loads the native player, wires the
 * player, seek-bar, click and touch listeners, and holds the shared state those listeners and
 * PlaybackMessageHandler read and mutate. Playing first passes a mobile-data confirmation, and
 * confirming again calls back into startPlayback. Network changes and activity lifecycle calls
 * pause, resume or restart playback depending on whether the stream is live, the user's play
 * intent and any recorded pause. Controls auto-hide through delayed handler messages, and gestures
 * adjust volume or preview a seek that is applied on release.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.SeekBar;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PlaybackActivity;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class PlaybackVideoController
{
	final Activity activity;
	private boolean pendingFlag = false;
	final AQuery query;

	private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

	/**
	 * Its max is set to 1000 in the constructor, and every progress conversion divides by 1000.
	 */
	SeekBar seekBar;
	/**
	 * -1 marks that no volume gesture is in progress. adjustVolume captures the current level on
	 * its first call, and endGesture resets it.
	 */
	int savedVolume = -1;
	int maxVolume;
	/**
	 * Message codes: 1 hide, 2 progress tick, 3 hide overlays, 4 apply seek, 6 restart.
	 */
	Handler handler = new PlaybackMessageHandler(this);

	String url;
	PlayerControl playListener;
	/**
	 * Wall-clock millis recorded by onPause(true) and cleared by onResume(true). While it is
	 * positive, updateNetworkState does not start or stop the player.
	 */
	long pauseTime;
	/**
	 * The seek position chosen by a scroll gesture, applied by message 4. -1 means none is
	 * pending.
	 */
	long seekTarget = -1L;
	/**
	 * The user's intent to play. It is set by starting and cleared only by a manual pause.
	 */
	boolean playRequested = false;
	/**
	 * Set after the user accepts mobile data. It is never cleared here, so the prompt appears once
	 * per controller.
	 */
	boolean mobileConfirmed = false;

	private long resumePosition;
	/**
	 * Stays false if the native load fails, and play() then returns without doing anything.
	 */
	private boolean libraryLoaded;
	boolean live;
	boolean completed;
	boolean seeking;
	/**
	 * True while a mobile-data dialog is open. onNetworkChanged ignores events until a dialog
	 * action clears it.
	 */
	boolean confirmingMobile;
	/**
	 * Set by stop() so that a live stream reaching its end is not restarted.
	 */
	boolean stopped;
	long duration;
	boolean controlsVisible;
	AudioManager audioManager;
	GestureDetector gestureDetector;
	final IjkVideoView videoView;
	/**
	 * Set by startPlayback and cleared by stop(). onPause touches the player only while it is set.
	 */
	private boolean playStarted;

	private View.OnClickListener clickListener = new ControlClickListener2(this);

	public PlaybackVideoController(Activity activity)
	{
		this.confirmingMobile = false;
		this.stopped = false;
		this.controlsVisible = false;
		this.activity = activity;
		try
		{
			// An Error thrown here is caught so the user gets an alert whose callback finishes the
			// activity. Construction still continues, so the views below must exist in the
			// activity layout.
			IjkMediaPlayer.loadLibrariesOnce(null);
			IjkMediaPlayer.native_profileBegin("libijkplayer.so");
			this.libraryLoaded = true;
		}
		catch (Error e)
		{
			Log.e("PlaybackVideoController.PlaybackVideoController error", e);
			DialogUtils.alert("提示", "哦啊,播放器暂不支持您的设备型号", null, new ActivityFinishRunnable(this, activity));
		}
		this.query = new AQuery(activity);
		this.videoView = (IjkVideoView) activity.findViewById(R.id.video_view);
		this.videoView.setOnCompletionListener(new CompletionListener2(this, activity));
		this.videoView.setOnErrorListener(new LiveVideoErrorListener(this));
		this.videoView.setOnPreparedListener(new PlaybackPreparedListener(this, activity));
		this.videoView.setOnInfoListener(new LiveVideoInfoListener(this));
		this.seekBar = ((SeekBar) activity.findViewById(R.id.seekBar));
		// 1000 steps, so positions map to per-mille of the duration.
		this.seekBar.setMax(1000);
		this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
		this.query.id(R.id.btnPlay).clicked(this.clickListener);
		this.query.id(R.id.btnBack).clicked(this.clickListener);
		this.query.id(R.id.btnExitFullScreen).clicked(this.clickListener);
		this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		View view = activity.findViewById(R.id.videoContainer);
		view.setClickable(true);
		view.setOnTouchListener(new LiveVideoTouchListener(this));
		this.gestureDetector = new GestureDetector(activity, new GestureListener(this));
	}

	void updatePlayIcon()
	{
		if (videoView.isPlaying())
			query.id(R.id.btnPlay).image(R.drawable.btn_pause);
		else
			query.id(R.id.btnPlay).image(R.drawable.btn_play);
	}

	// Previews a seek of at most 100 seconds, scaled by the scrolled fraction
	static void seekByScroll(PlaybackVideoController controller, float percent)
	{
		// The cap uses the room left in the scroll direction. For example, position 60000, total
		// 600000 and percent 0.5 give min(100000, 540000) * 0.5 = +50000, a target of 110000 and a
		// label "+50s", "01:50/", "10:00".
		long position = controller.videoView.getCurrentPosition();
		long total = controller.videoView.getDuration();
		long delta = (long) (Math.min(100000L, percent < 0 ? position : total - position) * percent);
		controller.seekTarget = delta + position;
		if (controller.seekTarget > total)
		{
			controller.seekTarget = total;
		}
		else if (controller.seekTarget <= 0L)
		{
			// The clamp at 0 also rewrites delta so the label shows the actual distance back. For
			// example, position 3000 with a larger backward delta shows "-3s".
			controller.seekTarget = 0L;
			delta = -position;
		}
		// The cast applies to delta before the division, and integer division truncates toward
		// zero, so moves under one second show no preview.
		int seconds = (int) delta / 1000;
		if (seconds != 0)
		{
			controller.query.id(R.id.errorContent).visible();
			String offsetText = seconds > 0 ? "+" + seconds : "" + seconds;
			controller.query.id(R.id.seekOffset).text(offsetText + "s");
			controller.query.id(R.id.seekPosition).text(generateTime(controller.seekTarget) + "/");
			controller.query.id(R.id.seekDuration).text(generateTime(total));
		}
	}

	/**
	 * Static bridge to the private startPlayback, used by ContinuePlayRunnable.
	 */
	static void beginPlayback(PlaybackVideoController controller, String url)
	{
		controller.startPlayback(url);
	}

	private void startPlayback(String url)
	{
		showLoading(true);
		// The flags are set before the path is handed over, so listeners that fire during prepare
		// already see the new session state.
		this.playStarted = true;
		this.playRequested = true;
		this.completed = false;
		this.videoView.setVideoPath(url);
		this.videoView.start();
	}

	private void setControlsVisible(boolean visiable)
	{
		// Toggles the seek bar and its companions. The back button is handled separately in
		// show().
		this.query.id(R.id.metaView).visibility(visiable ? View.VISIBLE : View.GONE);
		this.query.id(R.id.btnPlay).visibility(visiable ? View.VISIBLE : View.GONE);
		this.query.id(R.id.currenttime).visibility(visiable ? View.VISIBLE : View.GONE);
		this.query.id(R.id.duration).visibility(visiable ? View.VISIBLE : View.GONE);
		this.query.id(R.id.seekBar).visibility(visiable ? View.VISIBLE : View.GONE);
	}

	// Sets the stream volume relative to the level saved when the gesture began
	static void adjustVolume(PlaybackVideoController controller, float percent)
	{
		if (controller.savedVolume == -1)
		{
			// Captured once per gesture, so each scroll step applies its offset to the same base
			// instead of accumulating.
			controller.savedVolume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (controller.savedVolume < 0)
				controller.savedVolume = 0;
		}
		controller.hide(true);
		// Offset by the whole range times the fraction. For example, max 15, saved 5 and percent
		// 0.2 give 3 + 5 = 8, clamped to 0..15, shown as (int)(8/15*100) = 53%.
		int volume = (int) (controller.maxVolume * percent) + controller.savedVolume;
		if (volume > controller.maxVolume)
			volume = controller.maxVolume;
		else if (volume < 0)
			volume = 0;
		controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		int volumePercent = (int) ((double) volume / controller.maxVolume * 100.0);
		String percentText = volumePercent + "%";
		// At zero the fixed label and the off icon replace "0%".
		String volumeText = volumePercent == 0 ? "关闭" : percentText;
		controller.query.id(R.id.volumeIcon).image(volumePercent == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume_on);
		controller.query.id(R.id.errorTitle).gone();
		controller.query.id(R.id.error).visible();
		controller.query.id(R.id.error).visible();
		controller.query.id(R.id.volumeText).text(volumeText).visible();
	}

	final void showLoading(boolean loading)
	{
		if (loading)
		{
			// Clears the network-error and replay views so only the spinner and text show.
			this.query.id(R.id.loadingLayout).visible();
			this.query.id(R.id.networkError).gone();
			this.query.id(R.id.btnReplay).gone();
			this.query.id(R.id.loading).visible();
			this.query.id(R.id.loadingText).text("努力连线中...");
		}
		else
		{
			this.query.id(R.id.loadingLayout).gone();
		}
	}

	final void updateNetworkState(boolean enabled)
	{
		if (!enabled)
		{
			this.query.id(R.id.loadingLayout).visible();
			this.query.id(R.id.networkError).visible();
			this.query.id(R.id.loadingText).text("断网了,请检查网络");
			this.query.id(R.id.loading).gone();
		}
		else
		{
			this.query.id(R.id.loadingLayout).gone();
		}
		// Skipped when nothing has been loaded yet or while a lifecycle pause is recorded.
		if (!TextUtils.isEmpty(this.url) && (this.pauseTime <= 0L))
		{
			if (this.live)
			{
				// Live streams restart from scratch on reconnect and stop fully on loss.
				if (enabled)
				{
					play(this.url);
				}
				else
					this.videoView.stopPlayback();
			}
			else
			{
				// On-demand media pauses on loss. onPause(false) does not record pauseTime, so the
				// resume below can still run once the network returns.
				if ((!enabled) && (this.videoView.isPlaying()))
					onPause(false);
				if ((enabled) && (this.playRequested) && (!this.videoView.isPlaying()))
					onResume(false);
			}
		}
	}

	public static String generateTime(long mills)
	{
		// Formats millis as MM:SS, or HH:MM:SS when an hour or more. Despite the local names, the
		// first field is seconds / 3600 and the last is seconds % 60. For example, 3725000 gives
		// "01:02:05" and 65000 gives "01:05".
		int seconds = (int) (mills / 1000);
		int hour = seconds % 60;
		int minute = seconds / 60 % 60;
		int second = seconds / 3600;

		return (second > 0) ? String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(second), Integer.valueOf(minute), Integer.valueOf(hour) }) : String.format("%02d:%02d", new Object[] { Integer.valueOf(minute), Integer.valueOf(hour) });
	}

	// Applies any pending seek and hides the gesture overlays shortly afterwards
	static void endGesture(PlaybackVideoController controller)
	{
		controller.savedVolume = -1;
		if (controller.seekTarget >= 0L)
		{
			// Removing first keeps at most one seek and one hide message queued. The 500 ms hide
			// restarts with each gesture end.
			controller.handler.removeMessages(4);
			controller.handler.sendEmptyMessage(4);
		}
		controller.handler.removeMessages(3);
		controller.handler.sendEmptyMessageDelayed(3, 500L);
	}

	public final int getCurrentState()
	{
		return this.videoView.getCurrentState();
	}

	public final IjkVideoView getVideoView()
	{
		return this.videoView;
	}

	public final void hide(boolean force)
	{
		// force hides even when the flag already says hidden. It also stops the progress tick
		// chain.
		if ((force) || (this.controlsVisible))
		{
			this.handler.removeMessages(2);
			setControlsVisible(false);
			this.controlsVisible = false;			
		}
	}

	public final void onDestroy()
	{
		// Drops the queued restart and auto-hide messages before the player is released.
		this.handler.removeMessages(6);
		this.handler.removeMessages(1);
		this.videoView.stopPlayback();
	}

	public final void onNetworkChanged(final DeviceNetworkChangeEvent event)
	{
		boolean enabled = event.getDeviceManager().hasNetwork();
		// Ignored with no URL, after completion, or while a mobile-data dialog is open.
		if ((TextUtils.isEmpty(this.url)) || (this.completed) || (this.confirmingMobile)) {
			return;
		}
		if (enabled)
		{
			if ((!this.mobileConfirmed) && (event.getDeviceManager().hasMobileNetwork()))
			{
				// Playback pauses before the prompt, so no mobile data is used while the user
				// decides.
				if (this.videoView.isPlaying())
					onPause(false);
				// During a lifecycle pause no dialog is shown, and only the network view is
				// updated.
				if (this.pauseTime > 0L)
				{
					updateNetworkState(enabled);
				}
				else
				{
					this.confirmingMobile = true;
					DialogUtils.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", new CancelPlaybackRunnable(this), "继续", new ContinueNetworkRunnable(this, event));
				}
			}
			else
			{
				updateNetworkState(enabled);
			}
		}
		else
		{
			updateNetworkState(enabled);
		}
	}

	public final void onPause(boolean record)
	{
		// Only lifecycle callers pass true. Network-driven pauses leave pauseTime alone.
		if (record)
			this.pauseTime = System.currentTimeMillis();
		// Timeout 0 shows the controls with no auto-hide while paused.
		show(0);
		if (this.playStarted)
		{
			this.videoView.pause();
			if (!this.live)
				this.resumePosition = this.videoView.getCurrentPosition();
		}
	}

	public final void onResume(boolean update)
	{
		if (update)
			this.pauseTime = 0L;
		if (this.playRequested)
		{
			// Live streams restart at 0 instead of resuming a stale position.
			if (this.live)
				this.videoView.seekTo(0);
			this.videoView.start();
		}
	}

	public final void play(String url)
	{
		// Does nothing if the native player failed to load in the constructor.
		if (!this.libraryLoaded)
		{
			return;
		}
		
		resetAspectRatio();

		Log.d("LiveVideoController.play {}", new Object[] { url });
		this.url = url;
		// On mobile data without prior consent, the dialog defers playback. The continue action
		// later calls startPlayback with this URL.
		if (DeviceManager.getInstance().hasMobileNetwork())
		{
			if (!this.mobileConfirmed)
			{
				this.confirmingMobile = true;
				DialogUtils.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", new ExitPlaybackRunnable(this), "继续", new ContinuePlayRunnable(this, url));
				return;
			}
				
			showLoading(true);
			startPlayback(url);
		}
		else
		{
			showLoading(true);
			startPlayback(url);
		}
	}

	public final void resetAspectRatio()
	{
		// A zero height skips the division. When the width-to-height ratio exceeds the threshold,
		// the view uses aspect mode 0. For example, 1080x1920 gives 0.5625 and keeps the current
		// mode.
		if (this.videoView.getHeight() > 0)
		{
			float ratio = this.videoView.getWidth() * 1.0F / this.videoView.getHeight();
			if (ratio > 0.58537)
				this.videoView.setAspectRatio(0);
		}
	}

	public final void setAspectRatio(int aspectRatio)
	{
		this.videoView.setAspectRatio(aspectRatio);
	}

	public final void setLive(boolean isLive)
	{
		this.live = isLive;
	}

	public final void setPlayListener(PlayerControl listener)
	{
		this.playListener = listener;
	}

	public final void setTitle(String title)
	{
		this.query.id(R.id.title).text(title);
	}

	public final void show(int timeout)
	{
		if (!this.controlsVisible)
		{
			// The back button is always shown. Without a network, the play button and progress bar
			// stay hidden, and live streams never get them.
			this.query.id(R.id.btnBack).visible();

			if (DeviceManager.getInstance().hasNetwork())
			{
				if (!this.live) {
					setControlsVisible(true);
				}
				query.id(R.id.btnPlay).getView().requestFocus();
			}

			this.controlsVisible = true;			
		}

		updatePlayIcon();
		// Starts a progress tick immediately. A timeout of 0 leaves the controls up until hide()
		// is called.
		this.handler.sendEmptyMessage(2);
		this.handler.removeMessages(1);
		if (timeout != 0)
			this.handler.sendMessageDelayed(this.handler.obtainMessage(1), timeout);
	}

	public final void stop()
	{
		// Blocks the live auto-restart in CompletionListener2 and cancels any queued restart.
		this.stopped = true;
		this.handler.removeMessages(6);
		this.videoView.stopPlayback();
		this.playStarted = false;
	}
}

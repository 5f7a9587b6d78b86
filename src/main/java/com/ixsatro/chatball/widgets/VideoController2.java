/*
 * Controls an IjkVideoView playback screen. Small listener classes read and write its
 * package-private fields directly, and a VideoHandler queue runs delayed work. Playback starts
 * through play, which may first ask before using mobile data; startPlayback then sets playing,
 * wasPlaying and completed. The host activity should forward onPause, onResume, onDestroy and
 * network events, so pauseTime and wasPlaying can decide restarts. Static helpers format times and
 * store a Weibo OAuth token.
 */
package com.ixsatro.chatball.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.SeekBar;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.view.MediaListController;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoController2 {
	/**
	 * Set on completion and cleared on restart or seek. While true, network events are ignored and
	 * the pause button rewinds to 0.
	 */
	boolean completed;
	/**
	 * Total length in ms, copied from the view by each message-2 refresh. It stays 0 until the
	 * first refresh, so seeks before then compute position 0.
	 */
	long duration;
	/**
	 * Live streams keep the progress widgets hidden, skip saving the position, and restart
	 * themselves on errors or completion.
	 */
	boolean live;
	IjkVideoView videoView;
	private SeekBar.OnSeekBarChangeListener seekListener;
	/**
	 * True while the seek bar is held; the handler skips progress updates meanwhile.
	 */
	boolean seeking;
	SeekBar seekBar;
	AudioManager audioManager;
	GestureDetector gestureDetector;
	AQuery query;
	private boolean playing;
	private boolean enabled = false;
	Activity activity;

	boolean controlsVisible;
	String url;
	Handler handler;
	/**
	 * Wall-clock ms of the last activity pause, or 0 while resumed. A positive value makes
	 * handleNetworkState return before restarting, and it is required for message 6 to replay.
	 */
	long pauseTime;
	private long savedPosition;
	/**
	 * Pending seek position in ms, or -1 when none. Message 4 consumes it.
	 */
	long seekTarget;
	MediaListController playListener;
	/**
	 * Set by stop and never cleared in this class. A stopped live stream shows replay on
	 * completion instead of restarting.
	 */
	boolean stopped;
	/**
	 * Whether playback should be running. onResume and handleNetworkState use it to decide on a
	 * restart.
	 */
	boolean wasPlaying = false;
	/**
	 * Becomes true when the user accepts mobile playback. Later play calls and network changes
	 * then skip the prompt.
	 */
	boolean allowMobile = false;
	private View.OnClickListener clickListener;
	private boolean libLoaded;
	/**
	 * True while a mobile-network dialog is open. onNetworkChanged ignores events until a dialog
	 * action clears it.
	 */
	boolean confirmingMobile = false;

	public VideoController2() {
		super();
	}

	/**
	 * The activity's layout must hold the video, seek bar, button and touch views, since each is
	 * looked up and wired here. The handler is created on the calling thread.
	 */
	public VideoController2(final Activity activity) {
		seekListener = new ProgressSeekListener(this);
		handler = new VideoHandler(this);
		seekTarget = -1;
		clickListener = new ControlClickListener3(this);
		this.activity = activity;
		// If the native player fails to load, libLoaded stays false and play returns at once. A
		// dialog offers to finish the activity while the view setup below still runs.
		try{
			IjkMediaPlayer.loadLibrariesOnce(null);
			IjkMediaPlayer.native_profileBegin("libijkplayer.so");
			libLoaded=true;
		}catch(Error e) {
			Log.e("PlaybackVideoController.PlaybackVideoController error", e);
			DialogUtils.alert("提示", "哦啊,播放器暂不支持您的设备型号", null, new ActivityFinishRunnable2(this, activity));
		}
		this.query = new AQuery(activity);

		videoView = (IjkVideoView) activity.findViewById(R.id.video);

		videoView.setOnCompletionListener(new CompletionListener3(this, activity));

		videoView.setOnErrorListener(new ErrorListener2(this));

		videoView.setOnPreparedListener(new PreparedListener2(this, activity));

		videoView.setOnInfoListener(new InfoListener(this));

		seekBar = (SeekBar) activity.findViewById(R.id.media_player_progress);
		// A maximum of 1000 makes progress a per-mille fraction of the duration.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(seekListener);

		query.id(R.id.back).clicked(clickListener);
		query.id(R.id.pause).clicked(clickListener);
		query.id(R.id.reload).clicked(clickListener);

		audioManager = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
		audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		View touchView = activity.findViewById(R.id.touch);
		touchView.setClickable(true);
		touchView.setOnTouchListener(new TouchListener(this));
		gestureDetector = new GestureDetector(activity, new GestureListener2(this));
	}

	/**
	 * fromActivity forces the hide even when controls already count as hidden. Removing message 2
	 * ends the progress refresh loop.
	 */
	public final void hide(boolean fromActivity) {
		if ((!fromActivity) && (!controlsVisible))
			return;

		handler.removeMessages(2);
		setControlsVisible(false);
		controlsVisible = false;
	}

	private void setControlsVisible(boolean visible) {

		query.id(R.id.control_play).visibility(visible ? View.VISIBLE : View.GONE);
		query.id(R.id.pause).visibility(visible ? View.VISIBLE : View.GONE);

		query.id(R.id.time_start).visibility(visible ? View.VISIBLE : View.GONE);
		query.id(R.id.time_end).visibility(visible ? View.VISIBLE : View.GONE);
		query.id(R.id.media_player_progress).visibility(visible ? View.VISIBLE : View.GONE);
	}

	public final int getCurrentState() {
		return videoView.getCurrentState();
	}

	public final IjkVideoView getVideoView() {
		return videoView;
	}

	/**
	 * Cancels the restart, refresh and hide messages before stopping the view, so those queued
	 * messages do not act on a stopped player.
	 */
	public final void onDestroy() {
		handler.removeMessages(6);
		handler.removeMessages(2);
		handler.removeMessages(1);
		videoView.stopPlayback();
	}

	/**
	 * Ignores events when no url is set, playback has completed, or a dialog is pending. Offline,
	 * non-mobile, or already-permitted mobile networks go straight to handleNetworkState.
	 * Otherwise the video is paused and the user may be asked.
	 */
	public final void onNetworkChanged(DeviceNetworkChangeEvent event) {
		boolean hasNetwork = event.getDeviceManager().hasNetwork();
		if (TextUtils.isEmpty(url) || completed || confirmingMobile)
			return;

		if (!hasNetwork) {
			handleNetworkState(hasNetwork);
			return;
		}
		if(allowMobile || !event.getDeviceManager().hasMobileNetwork()) {
			handleNetworkState(hasNetwork);
			return;
		}

		if (videoView.isPlaying())
			onPause(false);
		// While the activity is paused no dialog is raised. handleNetworkState then only updates
		// the overlay and returns, because pauseTime is positive.
		if(pauseTime > 0) {
			handleNetworkState(hasNetwork);
			return;
		}
		confirmingMobile = true;
		DialogUtils.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", new CancelNetworkExitRunnable(this), "继续", new NetworkResumeRunnable(this, event));

	}

	/**
	 * fromActivity records pauseTime and force-hides the controls. The view is paused only after
	 * startPlayback and before stop. wasPlaying is left unchanged so onResume can restart.
	 */
	public final void onPause(boolean fromActivity) {
		if (fromActivity) {
			pauseTime = System.currentTimeMillis();
			hide(true);
		}
		if (playing) {
			videoView.pause();
			if (!live)
				savedPosition = videoView.getCurrentPosition();
		}
	}

	/**
	 * fromActivity clears pauseTime, which re-enables network restarts and message 6. Live streams
	 * seek to 0 before starting again.
	 */
	public final void onResume(boolean fromActivity) {
		if (fromActivity) {
			pauseTime = 0;
			show(2000);
		}
		if (wasPlaying) {
			if (live) {
				videoView.seekTo(0);
			}
			videoView.start();
		}

	}

	/**
	 * Returns silently if the native libraries failed to load. The url is stored before the mobile
	 * check so dialog actions and later network restarts can reuse it.
	 */
	public final void play(String url) {
		if(!libLoaded)return;
		resetAspectRatio();
		Log.d("LiveVideoController.play {}", url);
		this.url = url;
		if (DeviceManager.getInstance().hasMobileNetwork()) {
			if (!allowMobile) {
				confirmingMobile = true;
				DialogUtils.confirm("提示", "您正在使用移动网络播放视频,是否继续?", "取消", new CancelExitRunnable(this), "继续", new MobilePlayRunnable(this, url));
			}else {
				setLoadingVisible(true);
				startPlayback(url);
			}
		}else {
			setLoadingVisible(true);
			startPlayback(url);
		}

		// Controls are shown for two seconds even while the mobile dialog is waiting.
		show(2000);
	}

	public final void resetAspectRatio() {
		videoView.setAspectRatio(1);
	}

	public final void setAspectRatio(int aspect) {
		videoView.setAspectRatio(aspect);
	}

	public final void setLive(boolean live) {
		this.live = live;
	}

	public final void setPlayListener(MediaListController listener) {
		this.playListener = listener;
	}

	public final void setTitle(String title) {
		query.id(R.id.title).text(title);
	}

	/**
	 * Marks the controls visible even offline or for live streams, where the widgets themselves
	 * stay hidden. It then starts the progress refresh and re-arms the hide timer; a duration of 0
	 * keeps the controls up until hide.
	 */
	public final void show(int duration) {
		if (!controlsVisible) {
			if (DeviceManager.getInstance().hasNetwork()) {
				if (!live) {
					setControlsVisible(true);
				}
				query.id(R.id.pause).getView().requestFocus();
			}
			// Set even when the widgets stay hidden, so the next tap calls hide rather than show.
			controlsVisible = true;
		}
		updatePlayButton();

		handler.sendEmptyMessage(2);

		handler.removeMessages(1);
		if (duration != 0) {
			Message msg = handler.obtainMessage(1);
			handler.sendMessageDelayed(msg, duration);
		}
	}

	/**
	 * Removing message 6 cancels any pending live restart. Clearing playing makes later onPause
	 * calls skip the view.
	 */
	public final void stop() {
		stopped = true;
		handler.removeMessages(6);
		videoView.stopPlayback();
		playing = false;
	}

	/**
	 * Shared by play and the mobile dialog's continue action. It sets the state flags before
	 * handing the url to the view.
	 */
	void startPlayback(String url) {
		setLoadingVisible(true);
		playing = true;
		wasPlaying = true;
		completed = false;
		videoView.setVideoPath(url);
		videoView.start();
	}

	/**
	 * First updates the overlay: offline shows the disconnect text without the spinner, and online
	 * hides it. Then, unless the url is empty or the activity is paused, a live stream reloads or
	 * stops. Other content pauses or resumes in place, keeping its position.
	 */
	final void handleNetworkState(boolean hasNet) {
		if (!hasNet) {
			query.id(R.id.loading_role).visible();
			query.id(R.id.loading_animation).visible();
			query.id(R.id.loading_text).text("断网了,请检查网络");
			query.id(R.id.loading_spinner).gone();
		} else
			query.id(R.id.loading_role).gone();

		if (TextUtils.isEmpty(url) || pauseTime > 0)
			return;
		if (live) {
			// play re-checks the mobile network, so a live reload can still raise the prompt when
			// mobile data is not permitted.
			if (hasNet)
				this.play(url);
			else
				videoView.stopPlayback();
		}else {//以下是处理回看的断网后恢复时自动恢复播放
			if(!hasNet && videoView.isPlaying()) {
				onPause(false);
			}
			if(hasNet && wasPlaying && !videoView.isPlaying()) {
				onResume(false);
			}
		}
	}

	/**
	 * Clears every entry in the token preferences, not only the keys written below.
	 */
	public static void clear(Context context) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", 32768);
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		}
	}

	/**
	 * Formats ms as mm:ss, or hh:mm:ss from one hour up, dropping fractions of a second. For
	 * example, 65000 gives 01:05 and 3725000 gives 01:02:05.
	 */
	public static String generateTime(long time) {
		int totalSeconds = (int) (time / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * Missing keys read as empty strings and an expiry of 0, so a token object is returned even
	 * when nothing was saved.
	 */
	public static Oauth2AccessToken readAccessToken() {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		SharedPreferences sp = CoreApp.getInstance().getSharedPreferences("com_weibo_sdk_android", 32768);
		accessToken.setUid(sp.getString("uid", ""));
		accessToken.setToken(sp.getString("access_token", ""));
		accessToken.setRefreshToken(sp.getString("refresh_token", ""));
		accessToken.setExpiresTime(sp.getLong("expires_in", 0L));
		return accessToken;
	}

	/**
	 * A null token writes nothing. The four keys match those read by readAccessToken.
	 */
	public static void writeAccessToken(Oauth2AccessToken accessToken) {
		if (null != accessToken) {
			// UID 仅标识了当前授权用户的user id。
			// Token，是减小应用授权、应用请求接口的授权码。
			// 过期时间过期日期用于判断Token是否过期
			SharedPreferences sp = CoreApp.getInstance().getSharedPreferences("com_weibo_sdk_android", 32768);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("uid", accessToken.getUid());
			editor.putString("access_token", accessToken.getToken());
			editor.putString("refresh_token", accessToken.getRefreshToken());
			editor.putLong("expires_in", accessToken.getExpiresTime());
			editor.commit();
		}
	}
	/**
	 * Showing uses the spinner and connecting text and hides the replay overlay. Hiding removes
	 * only the outer view, leaving the inner views as they are for the next show.
	 */
	final void setLoadingVisible(boolean visible) {
		if (visible) {
			query.id(R.id.loading_role).visible();
			query.id(R.id.loading_animation).gone();
			query.id(R.id.replay_layout).gone();
			query.id(R.id.loading_spinner).visible();
			query.id(R.id.loading_text).text("努力连线中...");
		} else {
			query.id(R.id.loading_role).gone();
		}
	}
	/**
	 * Picks the icon from the view's live playing state, not from the controller's flags.
	 */
	final void updatePlayButton() {
		if (videoView.isPlaying()) {
			query.id(R.id.pause).image(R.drawable.media_player_pause_selector);
		} else {
			query.id(R.id.pause).image(R.drawable.media_player_play_selector);
		}
	}

}

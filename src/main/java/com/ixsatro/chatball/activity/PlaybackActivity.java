/*
 * Plays back a recorded collection identified by the collectionId query parameter of the "url"
 * extra, with a danmaku overlay and a comment box. onCreate configures the hidden danmaku view,
 * wires the input and buttons, creates a non-live PlaybackVideoController and starts
 * GetForecastDetailTask. onPlaybackInfoLoaded starts the video from the detail JSON and may pop up
 * the host's card. fetchComments and sendComment start comment tasks keyed by the same
 * collectionId. Network change events and pause/resume are forwarded to the player for as long as
 * it exists.
 */
package com.ixsatro.chatball.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.task.AddCommentTask;
import com.ixsatro.chatball.task.GetCommentTask;
import com.ixsatro.chatball.task.GetForecastDetailTask;
import com.ixsatro.chatball.view.ResizeListenerRegistry;
import com.ixsatro.chatball.view.ResizeLinearLayout;
import com.ixsatro.chatball.view.SizeChangeListener;
import com.ixsatro.chatball.widgets.VideoController;
import com.ixsatro.chatball.widgets.PlaybackVideoController;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

import org.json.JSONObject;

/**
 * 视频回放-预测-页面
 */
public class PlaybackActivity extends BaseActivity {
	/**
	 * Parsed once in onCreate; the detail, comment-list and add-comment tasks are all keyed by it.
	 */
	String collectionId;
	/**
	 * Set in onPlaybackInfoLoaded; showUserCard reads "user_info" from it, so the card can only be
	 * built after the detail has loaded.
	 */
	JSONObject playbackInfo;

	//弹幕
	IDanmakuView danmakuView;
	/**
	 * Built in onCreate; showDanmaku takes its danmaku factory from here.
	 */
	DanmakuContext danmakuContext;

	PlaybackVideoController videoPlayer;

	/**
	 * Replaced on every showUserCard call so that it points at the newly inflated card layout.
	 */
	AQuery query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playback);
		String url = getIntent().getStringExtra("url");
		collectionId = WebHelper.getParameter(url, "collectionId");
		// TextUtils.isEmpty covers both a missing url and a url without the parameter; the early
		// return skips all view setup, the tasks and EventBus registration.
		if(TextUtils.isEmpty(collectionId)){
			Toaster.show("参数错误");
			finish();
			return;
		}

		HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
		maxLinesPair.put(1, 20);// 滚动弹幕最大显示20行
		HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
		overlappingEnablePair.put(1, true);// 滚动弹幕禁止重叠
		overlappingEnablePair.put(5, true);// 顶部弹幕禁止重叠

		danmakuView = (IDanmakuView) findViewById(R.id.danmakuView);
		// The view starts hidden; showDanmaku checks the danmaku switch before adding the user's
		// own item.
		danmakuView.hide();
		danmakuView.setCallback(new DanmakuCallback(this));
		danmakuContext = DanmakuContext.create();
		danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)//设置弹幕显示和描边风格
				.setDuplicateMergingEnabled(false)//设置重复合并
				.setScrollSpeedFactor(1.2f)//弹幕速度
				.setScaleTextSize(1.2f)//缩放系数
				.setCacheStuffer(new SpannedCacheStuffer())  // 支持斜体,粗体
				.setMaximumLines(maxLinesPair)
				.preventOverlapping(overlappingEnablePair);//禁止弹幕重叠


		// aq is the query helper inherited from BaseActivity and bound to this activity's content
		// view.
		EditText commentEditText = (EditText) aq.id(R.id.chat_msg_input).getView();
		commentEditText.setOnEditorActionListener(new NoopEditorActionListener(this));

		// One listener instance serves all four views and is given the input field so it can reach
		// the typed text.
		PlaybackClickListener clickListener = new PlaybackClickListener(this, commentEditText);
		aq.id(R.id.comment).clicked(clickListener);
		aq.id(R.id.chat_menu).clicked(clickListener);
		aq.id(R.id.btn_chat_msg_screen).clicked(clickListener);
		aq.id(R.id.btn_chat_msg_input).clicked(clickListener);

		// Looked up through the registry interface; if the layout lacks this view, no resize
		// listener is kept, and onDestroy then has nothing to remove.
		ResizeListenerRegistry resizeLinearLayout = (ResizeListenerRegistry) findViewById(R.id.rd_resize_layout);
		if(resizeLinearLayout != null){
			resizeListener = new PlaybackSizeChangeListener(this);
			resizeLinearLayout.addResizeListener(resizeListener);
		}

		// Only created here; play() is called later with the url from the detail response.
		videoPlayer = new PlaybackVideoController(this);
        videoPlayer.setLive(false);
        videoPlayer.setPlayListener(new PlayerControlListener(this));

		GetForecastDetailTask task = new GetForecastDetailTask(this);
		task.setId(collectionId);
		task.setListener(new PlaybackDataListener(this, task))
				.doTask();

		// Registered last, so an activity that finished on a bad parameter never registers.
		EventBus.getDefault().register(this);
	}


	@Override
	protected void onDestroy() {
		// Unregistering before the player is destroyed stops network events reaching a destroyed
		// player.
		EventBus.getDefault().unregister(this);
		if (videoPlayer != null) {
			videoPlayer.onDestroy();
		}
		super.onDestroy();
		ResizeLinearLayout resizeLinearLayout = (ResizeLinearLayout) findViewById(R.id.rd_resize_layout);
		if(resizeLinearLayout != null && resizeListener != null){
			resizeLinearLayout.removeResizeListener(resizeListener);
		}
	}

	/**
	 * greenrobot EventBus finds this method by its name and calls it on the main thread.
	 */
	public void onEventMainThread(DeviceNetworkChangeEvent event) {
		if (videoPlayer != null) {
			videoPlayer.onNetworkChanged(event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoPlayer != null) {
			videoPlayer.onPause(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoPlayer != null) {
			videoPlayer.onResume(true);
		}
	}

	/**
	 * 各个弹幕的颜色
	 */
	int[] danmakuColors = new int[]{Color.parseColor("#FFD600"), Color.parseColor("#ffffff"), Color.parseColor("#EC5E4F"), Color.parseColor("#3FC7F4")};

	/**
	 * A page size of Integer.MAX_VALUE asks for every comment in one page; probabilities is handed
	 * to DanmakuLoadListener unchanged.
	 */
	public void fetchComments(final int probabilities) {
		GetCommentTask task = new GetCommentTask(this);
		task.setPageSize(Integer.MAX_VALUE);
		task.setCollectionId(collectionId);
		task.setListener(new DanmakuLoadListener(this, task, probabilities))
				.doTask();
	}

	/**
	 * 发送评论，未登录时跳转登录页
	 */
	void sendComment(EditText input, String content) {
		// Null or empty text is ignored without any message.
		if (!TextUtils.isEmpty(content)) {
			if (!AppSecurityManager.isCertificated()) {
				// The "next" parameter carries this screen's url so the login flow can route back
				// to the same collection.
				Router.go("ixsatro://login", "next", getIntent().getStringExtra("url"));
			} else if (!DeviceManager.getInstance().hasNetwork()) {
				// With no network, the user gets an alert and no task is started.
				DialogUtils.alert("提示", "无可用的网络", null, null);
			} else {
				AddCommentTask task = new AddCommentTask(this);
				task.setCollectionId(collectionId);
				task.setContent(content);
				// The listener is given the input and the content so it can act on them once the
				// request returns.
				task.setListener(new CommentSendListener(this, task, input, content)).doTask();
			}
		}
	}

	/**
	 * 显示自己发送的弹幕
	 */
	void showDanmaku(String content) {
		// Ticking the switch makes the user's own comment visible even if they had turned danmaku
		// off.
		aq.id(R.id.danmaku_switch).getCheckBox().setChecked(true);
		// The factory can return null for a type, so the item is only filled when both it and the
		// view exist.
		BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
		if (danmaku != null && danmakuView != null) {
			// Sizes scale with screen density: at density 3.0 the padding is 6 px and the text is
			// 45 px.
			float density = DeviceManager.getInstance().getDisplayMetrics().density;
			// The text goes through IMManager's filter before it is shown.
			danmaku.text = IMManager.getInstance().filter(content);
			danmaku.padding = (int) (2.0F * density);
			danmaku.priority = 99;
			danmaku.isLive = true;
			// Stamping the item with the view's current time makes it appear right away instead of
			// at a later timeline position.
			danmaku.time = danmakuView.getCurrentTime();
			danmaku.textSize = density * 15.0F;
			danmaku.textColor = Color.WHITE;
			danmaku.borderColor = Color.parseColor("#ffd600");
			danmakuView.addDanmaku(danmaku);
		}
	}

	void onPlaybackInfoLoaded(JSONObject info) {
		playbackInfo = info;
		// optString returns "" if the "url" key is missing.
		videoPlayer.play(info.optString("url"));
		ALManager.getInstance().playback(collectionId);
		JSONObject userInfo = info.optJSONObject("user_info");
		// A gender of "2" selects the female fallback avatar; any other value selects the male
		// one.
		boolean isFemale = userInfo.optString("gender").equals("2");
		String avatar = userInfo.optString("avatar");
		SimpleDraweeView avatarView = (SimpleDraweeView) aq.id(R.id.avatar).getView();
		avatarView.setImageURI(Uri.parse(avatar));
		avatarView.getHierarchy()
				.setFailureImage(CoreApp.getInstance().getResources().getDrawable(isFemale ? R.drawable.default_avatar_female : R.drawable.default_avatar_male));
		// 未订阅时弹出主播名片，稍后自动处理
		if (info.optJSONObject("user_info").optInt("is_follow") == 0) {
			// The card is anchored below the screen button and a runnable is posted to dismiss it
			// after 1800 ms; showUserCard returns null when user_info is absent.
			PopupWindow window = showUserCard(aq.id(R.id.btn_chat_msg_screen).getView());
			CoreApp.getInstance().runOnUiTread(new DismissPopupRunnable2(this, window), 1800L);
		}
	}

	private SizeChangeListener resizeListener;

	/**
	 * Inflates the host card popup, fills it from playbackInfo's user_info and shows it below the
	 * given view; returns null when user_info is missing.
	 */
	final PopupWindow showUserCard(View view) {
		final JSONObject userInfo = playbackInfo.optJSONObject("user_info");
		if (userInfo != null) {

			PopupWindow window;
			View layout = LayoutInflater.from(this).inflate(R.layout.popmenu_card, null, false);
			query = new AQuery(layout);
			query.id(R.id.name).text(userInfo.optString("name"));
			JSONObject team = userInfo.optJSONObject("home_team_info");
			if(team != null){
				((SimpleDraweeView)query.id(R.id.head).getView()).setImageURI(Uri.parse(team.optString("icon")));
			}
			// Fans use the 10-wan formatter, while likes and golden balls use the wan formatter.
			query.id(R.id.fans).text(VideoController.format10WanReadableCounter(userInfo.optInt("fans_count")));
			query.id(R.id.likes).text(VideoController.formatWangReadableCounter(userInfo.optInt("like_num")));
			query.id(R.id.coins).text(VideoController.formatWangReadableCounter(userInfo.optJSONObject("gift").optInt("golden_ball")));
			query.id(R.id.fortune).text(userInfo.optString("sign"));
			// The card shows the followed state only when the viewer is logged in and is_follow is
			// 1; otherwise it shows the active "订阅" button.
			boolean followed = AppSecurityManager.isCertificated() && userInfo.optInt("is_follow") == 1;
			query.id(R.id.share).text(followed ? "已订阅" : "订阅").background(followed ? R.drawable.user_follow_button_disabled_bg : R.drawable.user_follow_button_bg).clicked(new FollowClickListener3(this, userInfo));
			// The popup is 236 dp wide, wraps its content height and is focusable.
			window = new PopupWindow(layout, DeviceManager.getInstance().dp2px(236.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// The non-null background lets the focusable popup be closed by touching outside it.
			window.setBackgroundDrawable(new BitmapDrawable());
			window.showAsDropDown(view);
			return window;
		}
		return null;
	}
}

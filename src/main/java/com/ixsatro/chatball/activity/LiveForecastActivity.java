/*
 * Playback screen for one recorded collection, found by the collectionId parameter in the url
 * extra. It sets up a comment list with a detail header, a comment input and a non-live video
 * player, then loads the detail with GetForecastDetailTask. Listener classes are given this
 * activity and call its static helpers to show the detail, load comments, send a comment and
 * toggle the input. They share state through package fields such as offset, loading, inputVisible
 * and delayedTask. Pause, resume, network changes and destroy are forwarded to the player.
 */
package com.ixsatro.chatball.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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
import com.ixsatro.chatball.event.UidChangeEvent;
import com.ixsatro.chatball.feed.CommentAdapter;
import com.ixsatro.chatball.fragment.ShareDialogFragment;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.AddCommentTask;
import com.ixsatro.chatball.task.GetCommentTask;
import com.ixsatro.chatball.task.GetForecastDetailTask;
import com.ixsatro.chatball.view.ResizeListenerRegistry;
import com.ixsatro.chatball.widgets.VideoController2;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LiveForecastActivity extends ActivityStack {

	/**
	 * query is bound to the list header view, while aq covers the activity's own layout.
	 */
	AQuery query;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forecast);
		final String url = getIntent().getStringExtra("url");
		collectionId = WebHelper.getParameter(url,"collectionId");
		// With no collectionId the screen closes before EventBus registration or any view setup,
		// so the fields stay null.
		if(TextUtils.isEmpty(collectionId)){
			Toaster.show("参数错误");
			finish();
		}else{
			final EditText editText = (EditText) aq.id(R.id.edit_forecast_content).getView();
			editText.setOnEditorActionListener(new EditorActionListener(this));
			headerView = LayoutInflater.from(this).inflate(R.layout.header_forcastdetail,null);
			query = new AQuery(headerView);

			listView = (ListView) aq.id(R.id.forecast_list).getView();
			// The header is added before setAdapter, which older ListView versions require.
			listView.addHeaderView(headerView);
			commentAdapter = new CommentAdapter();
			listView.setAdapter(commentAdapter);
			listView.setOnScrollListener(new LiveForecastScrollListener(this));
			ResizeListenerRegistry contentLayout = ((ResizeListenerRegistry) aq.id(R.id.layout_content).getView());
			contentLayout.addResizeListener(new KeyboardSizeListener(this));

			// One listener serves the comment count, submit and share buttons and is given the
			// input field.
			LiveForecastClickListener clickListener = new LiveForecastClickListener(this,editText);
			aq.id(R.id.comment_count).clicked(clickListener);
			aq.id(R.id.btn_comment_submit).clicked(clickListener);
			aq.id(R.id.btn_share).clicked(clickListener);
			videoPlayer = new VideoController2(this);
			// The player is set for recorded playback rather than a live stream.
			videoPlayer.setLive(false);




			commentAdapter.setOnReplyListetner(new CommentReplyListener(this));


			GetForecastDetailTask task = new GetForecastDetailTask(this);
			task.setId(collectionId);
			task.setListener(new ForecastTaskListener(this,task)).doTask();
			EventBus.getDefault().register(this);
		}

	}

	static void sendComment(LiveForecastActivity activity, EditText editText, String content) {
		// Empty content is ignored. A user who is not logged in is routed to login with this
		// page's url as next. With no network an alert is shown; only then is the comment posted.
		if (!TextUtils.isEmpty(content)) {
			if (!AppSecurityManager.isCertificated()) {
				Router.go("ixsatro://login", "next", activity.getIntent().getStringExtra("url"));
			} else if (!DeviceManager.getInstance().hasNetwork()) {
				DialogUtils.alert("提示", "无可用的网络", null, null);
			} else {
				AddCommentTask task = new AddCommentTask(activity);
				task.setCollectionId(activity.collectionId);
				// a tagged input holds the id of the comment being replied to
				if (editText.getTag() != null) {
					task.setReplyId((String) editText.getTag());
				}
				task.setContent(content);
				task.setListener(new CommentPostTaskListener(activity, task, editText)).doTask();
			}
		}
	}

	static void showDetail(LiveForecastActivity activity, JSONObject detail) {
		// optString gives an empty string for a missing key, so a missing url or name passes ""
		// on.
		activity.videoPlayer.play(detail.optString("url"));
		activity.setTitle(detail.optString("name"));
		ALManager.getInstance().playback(activity.collectionId);
		JSONObject userInfo = detail.optJSONObject("user_info");
		// Gender "2" picks the female fallback avatar; any other value picks the male one.
		boolean isFemale = userInfo.optString("gender").equals("2");
		String avatar = userInfo.optString("avatar");
		activity.query.id(R.id.text_name).text(userInfo.optString("name"));
		SimpleDraweeView avatarView = (SimpleDraweeView) activity.query.id(R.id.img_avatar).getView();
		avatarView.setImageURI(Uri.parse(avatar));
		avatarView.getHierarchy().setFailureImage(CoreApp.getInstance().getResources()
				.getDrawable(isFemale ? R.drawable.default_avatar_female : R.drawable.default_avatar_male));
		// The follow box is checked only for a logged-in user whose is_follow is 1; logged-out
		// users always see the unsubscribed state.
		boolean followed = AppSecurityManager.isCertificated() && userInfo.optInt("is_follow") == 1;
		activity.query.id(R.id.check_follow).text(followed ? "已订阅" : "订阅").checked(followed)
				.clicked(new FollowClickListener(activity, userInfo)).getCheckBox();
		activity.query.id(R.id.layout_anchor).clicked(new AnchorClickListener(activity, userInfo));
	}

	static void loadComments(LiveForecastActivity activity, boolean refresh) {
		// The request starts from activity.offset, which is empty until a listener sets it, and
		// the list listener is given the task.
		GetCommentTask task = new GetCommentTask(activity);
		task.setCollectionId(activity.collectionId);
		task.setShowDialog(false);
		task.setOffset(activity.offset);
		task.setListener(new CommentListTaskListener(activity, task)).doTask();
	}

	static void setInputVisible(LiveForecastActivity activity, boolean visible) {
		activity.inputVisible = visible;
		// Hiding the input also hides the loading hint; showing it does not bring the hint back.
		if (!visible) {
			activity.aq.id(R.id.load_hint).gone();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_share, menu);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// The null checks cover a screen that closed early in onCreate, where no player or task
		// was ever created.
		if(videoPlayer != null){
			videoPlayer.onDestroy();
		}
		if(delayedTask != null){
			// A pending delayedTask is removed from the app handler so it can't run after this
			// activity is gone.
			CoreApp.getInstance().getHandler().removeCallbacks(delayedTask);
		}
		super.onDestroy();
	}

	public void onEventMainThread(DeviceNetworkChangeEvent event){
		if(videoPlayer != null){
			videoPlayer.onNetworkChanged(event);
		}
	}

	public void onEventMainThread(UidChangeEvent event){
		// Only events whose isAdd is true reach the adapter, which gets the uid through
		// removeBlackList.
		if(event.isAdd()){
			commentAdapter.removeBlackList(event.getUid());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case R.id.menu_share:
				ShareDialogFragment.shareVideo(collectionId);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(videoPlayer != null){
			// Playback is paused and resumed with the activity's own pause and resume.
			videoPlayer.onPause(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(videoPlayer != null){
			videoPlayer.onResume(true);
		}
	}

	VideoController2 videoPlayer;

	ListView listView;
	/**
	 * Paging cursor for comment requests; the empty string is the start value.
	 */
	String offset = "";
	String collectionId;
	boolean loading;

	/**
	 * Starts true; setInputVisible is the shared way to change it.
	 */
	boolean inputVisible = true;
	CommentAdapter commentAdapter;
	private View headerView;

	/**
	 * Set by other code that posts to the app handler; onDestroy removes it if it is non-null.
	 */
	Runnable delayedTask;

}

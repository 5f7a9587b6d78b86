/*
 * Shows the chat part of a live room: the message list, online count, chat entry and entrant tip.
 * Data arrives as EventBus events on the main thread. LiveDetailRequest loads the anchor info and
 * starts the chat room join, ConversationEvent reports the join result, RoomJsonEvent and
 * RoomEvent update status and count, and ChatMessageEvent feeds the list. Helper classes in this
 * package hold the fragment and read its package-private fields (query, joined, anchorInfo,
 * robotExecutor). registerSticky runs last in onViewCreated and unregister runs in onDestroyView,
 * so events are handled only while the views exist.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.easemob.chat.EMMessage;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseFragment;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorListBean;
import com.ixsatro.chatball.bean.LiveDetailBean;
import com.ixsatro.chatball.event.ChatMessageEvent;
import com.ixsatro.chatball.event.ConversationEvent;
import com.ixsatro.chatball.event.LiveDetailRequest;
import com.ixsatro.chatball.event.RoomEvent;
import com.ixsatro.chatball.event.RoomJsonEvent;
import com.ixsatro.chatball.feed.LiveChatAdapter;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.view.ResizeListenerRegistry;
import com.ixsatro.chatball.view.SizeChangeListener;
import com.ixsatro.chatball.widgets.VideoController;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ScheduledExecutorService;

public final class LiveVideoChatFragment extends CoreBaseFragment {
	private SizeChangeListener resizeListener;
	/**
	 * Set only by a successful ConversationEvent and never cleared.
	 */
	boolean joined = false;
	/**
	 * Wraps the inflated view. It is created in onCreateView and used by the helpers to find views
	 * by id.
	 */
	AQuery query;
	private RecyclerView messageList;
	private LiveChatAdapter adapter;
	/**
	 * Pixel size of the entrant avatar, 33 dp converted when the fragment is constructed.
	 */
	private int avatarSize = DeviceManager.getInstance().dp2px(33);
	/**
	 * Null until a successful LiveDetailRequest. Its ban flag, status and room ids drive the
	 * handlers below.
	 */
	AnchorListBean.AnchorMatchInfo anchorInfo;
	/**
	 * Tracked locally: raised per entrant tip, lowered per RoomEvent, and replaced by server
	 * values.
	 */
	private int userCount;
	/**
	 * Position 0 is the bottom of the reversed list set up in onViewCreated.
	 */
	private void appendMessage(EMMessage message) {
		adapter.append(message);
		messageList.scrollToPosition(0);
	}
	final boolean isBanned() {
		// The ban flag is text: "1" means banned, and any other value, null included, means not.
		return "1".equals(anchorInfo.ban);
	}
	private void updateUserCount() {
		// Clamped to 1..5000 before display. Example: 0 or -3 shows as 1, and 7200 shows as 5000.
		if (userCount >= 5000) {
			userCount = 5000;
		} else if (userCount <= 0) {
			userCount = 1;
		}
		query.id(R.id.online_num).text(VideoController.formatReadableCounter(userCount, 1000));
	}
	private void setRoomClosed() {
		// The chat background turns invisible rather than gone, so it keeps its space.
		UIHelper.hideInputMethod(query.id(R.id.et_chat).getView());
		query.id(R.id.tv_into_group).gone();
		query.id(R.id.rl_input).gone();
		query.id(R.id.iv_chat_bg).invisible();
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//键盘高度监听
		ResizeListenerRegistry container = (ResizeListenerRegistry) getActivity().findViewById(R.id.layout_main);
		if (container != null) {
			resizeListener = new ResizeListener(this);
			container.addResizeListener(resizeListener);
		}
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_video_chat, container, false);
		query = new AQuery(view);
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//键盘高度监听，页面销毁，注销监听
		ResizeListenerRegistry container = (ResizeListenerRegistry) getActivity().findViewById(R.id.layout_main);
		if (container != null) {
			if (resizeListener != null) {
				container.removeResizeListener(resizeListener);
			}
		}
	}
	@Override
	public void onDestroyView() {
		// Stops event delivery before the pending retry is removed and the room is left.
		EventBus.getDefault().unregister(this);
		// Cancels a pending 5 s join retry so it cannot run after the room is left.
		if (joinRoomRunnable != null) {
			CoreApp.getInstance().getHandler().removeCallbacks(joinRoomRunnable);
		}
		//离开聊天室
		if (anchorInfo != null) {
			IMManager.getInstance().leaveChatRoom(anchorInfo.char_room_id);
		}
		super.onDestroyView();
		// Stops any robot and heart tasks started from the chat input.
		if (robotExecutor != null) {
			robotExecutor.shutdown();
		}
	}
	@SuppressWarnings("unused")
	public void onEventMainThread(RoomJsonEvent event) {
		// Applies only to the current room. Status "2" means closed; any other status carries a
		// fresh user count.
		if (event.isOk() && anchorInfo != null) {
			if (anchorInfo.room_id.equals(event.getRoomId())) {
				String newStatus = event.getData().optString("status");
				anchorInfo.status = newStatus;
				if ("2".equals(newStatus)) {
					setRoomClosed();
				} else {
					// The server count replaces the local one. optInt gives 0 when the field is
					// absent, and updateUserCount raises that to 1.
					userCount = event.getData().optInt("room_user_count");
					updateUserCount();
				}
			}
		}
	}
	/**
	 * A successful join sets joined, which the input click and the resize listener depend on, and
	 * announces the user with a tip. Each failure schedules another join 5000 ms later, so retries
	 * continue until one succeeds or the view is destroyed.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(ConversationEvent event) {
		if (event.isOk()) {
			joined = true;
			query.id(R.id.tv_into_group).visible();
			query.id(R.id.tv_chat_hint).text(isBanned() ? "您已被禁言" : "来聊聊吧");
			query.id(R.id.iv_chat_icon).visible();
			if(isBanned()){
				Toaster.error("您已被禁言");
			}
			IMManager.getInstance().sendTip(AppSecurityManager.getCurrentUser().name+" 来了");
		} else {
			query.id(R.id.tv_into_group).visible();
			query.id(R.id.iv_chat_icon).invisible();
			query.id(R.id.tv_chat_hint).text("聊天加载中...");
			//发起进入聊天室失败，5s之后重试
			if (joinRoomRunnable == null) {
				joinRoomRunnable = new JoinRoomTask(this);
			}
			CoreApp.getInstance().getHandler().removeCallbacks(joinRoomRunnable);
			CoreApp.getInstance().getHandler().postDelayed(joinRoomRunnable, 5000);
		}
	}
	@SuppressWarnings("unused")
	public void onEventMainThread(final RoomEvent event) {
		// Each RoomEvent for this room lowers the count by one, and clamping keeps the shown value
		// at 1 or more.
		if (anchorInfo != null && event.getRoomId().equals(anchorInfo.room_id)) {
			userCount--;
			updateUserCount();
		}
	}
	/**
	 * Created lazily and reused, so a new tip cancels the pending fade of the previous one.
	 */
	private Runnable tipRunnable;
	private Runnable joinRoomRunnable;
	@SuppressWarnings("unused")
	public void onEventMainThread(ChatMessageEvent messageEvent) {
		final EMMessage message = messageEvent.getMessage();
		// Messages for other chat rooms are ignored. The branches are checked in order, so a
		// message takes only the first kind it matches; award messages add nothing to the list.
		if (message.getTo().equals(anchorInfo.char_room_id)) {
			if (IMManager.isRoomCloosedMessage(message)) {
				setRoomClosed();
			} else if (IMManager.isAwardMessage(message)) {//打赏消息
			} else if (IMManager.isBanMessage(message)) {//禁言消息
				// Applies only when the uid attribute matches the current user. A missing ban
				// attribute reads as "0", which lifts the ban.
				if (AppSecurityManager.getCurrentUser().uid.equals(message.getStringAttribute("uid", ""))) {
					anchorInfo.ban = message.getStringAttribute("ban", "0");
					if(isBanned()){
						Toaster.error("您已被禁言");
					}else{
						Toaster.ok("禁言已解除");
					}
					query.id(R.id.tv_chat_hint).text(isBanned() ? "您已被禁言" : "来聊聊吧");
				}
			} else if (IMManager.isSelfMessage(message)) {//自己发的
				if (IMManager.isNormal(message)) {
					appendMessage(message);
				}
			} else if (IMManager.isAttendAnchorMessage(message)) {
				appendMessage(message);
			} else if (IMManager.isTip(message)) {//用户进入聊天室提示
				userCount++;
				updateUserCount();
				// Shows the entrant's avatar and stores their uid as the tag that
				// ChatClickListener opens on click.
				query.id(R.id.iv_enter_user_avatar).image(message.getStringAttribute("uhead", ""), true, true, avatarSize,
						R.drawable.avatar_default_image).tag(message.getStringAttribute("uid", "")).visible();
				if (tipRunnable == null) {
					tipRunnable = new FadeTipTask(this);
				}
				// Restarts the 2000 ms fade timer, so quick successive entrants keep the avatar
				// shown until 2 s after the last one.
				CoreApp.getInstance().getHandler().removeCallbacks(tipRunnable);
				CoreApp.getInstance().getHandler().postDelayed(tipRunnable, 2000);
				appendMessage(message);
			} else {
				if (IMManager.isNormal(message)) {
					// Normal messages from users in the block list are logged and skipped.
					boolean inBlackList = IMManager.getInstance().inBlackList(message.getStringAttribute("uid", ""));
					if (inBlackList) {
						Log.d("LiveVideoChatFragment.onEventMainThread receive message in back list,ignore");
						return;
					}
					appendMessage(message);
				}
			}
		}
	}
	@SuppressWarnings("unused")
	public void onEventMainThread(LiveDetailRequest event) {
		if (event.isOk()) {
			anchorInfo = ((LiveDetailBean) event.getData()).result;
			// Rooms at 5000 or more users skip the whole setup, chat join included. Below that,
			// the count starts one above the server value. Example: 120 reported shows 121.
			if (anchorInfo.room_user_count < 5000) {
				userCount = anchorInfo.room_user_count + 1;
				updateUserCount();
				if (!"2".equals(anchorInfo.status)) {//直播中
					query.id(R.id.tv_into_group).visible();
					query.id(R.id.iv_chat_icon).invisible();
					query.id(R.id.tv_chat_hint).text("聊天加载中...");
					IMManager.getInstance().joinChatRoom(anchorInfo.char_room_id);
				} else {
					setRoomClosed();
				}
			}
		}
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		messageList = (RecyclerView) query.id(R.id.message).getView();
		messageList.getItemAnimator().setRemoveDuration(3000);
		LinearLayoutManager llm = new LinearLayoutManager(getContext());
		// Reverse layout puts position 0 at the bottom, where appendMessage scrolls.
		llm.setReverseLayout(true);
		messageList.setLayoutManager(llm);
		adapter = new LiveChatAdapter();
		adapter.setHasStableIds(true);
		HeartTouchListener touchListener = new HeartTouchListener(this);
		messageList.setAdapter(adapter);
		messageList.setOnTouchListener(touchListener);
		//发送按钮和头像点击
		ChatClickListener clickListener = new ChatClickListener(this);
		query.id(R.id.close).clicked(clickListener);
		query.id(R.id.iv_enter_user_avatar).clicked(clickListener);
		//聊天入口点击及输入框回车事件监听

		InputClickListener openInputListener = new InputClickListener(this);
		query.id(R.id.tv_chat_hint).clicked(openInputListener);
		query.id(R.id.et_chat).getEditText().setOnEditorActionListener(new EditorActionListener(this));
		// Sticky registration delivers the last posted event of each type at once, so a
		// LiveDetailRequest posted before this view existed is still handled.
		EventBus.getDefault().registerSticky(this);
	}
	/**
	 * Robot scheduler toggled from the chat input; null when off.
	 */
	ScheduledExecutorService robotExecutor;
}

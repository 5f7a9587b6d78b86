/*
 * Plays a live room with LiveVideoController, requesting the room detail through MatchManager and
 * receiving it as a LiveDetailRequest event while a loading dialog is shown. The detail handler
 * stores anchorInfo, applies its status through onRoomClosed and starts playback. It also starts a
 * single-thread scheduler that polls room info every roomPollInterval, plus a like upload on the
 * shared handler. Polled status changes arrive as RoomJsonEvent; a status other than "0" or "1"
 * ends the room by shutting down the scheduler and removing the like runnable.
 */
package com.ixsatro.chatball.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.LiveDetailBean;
import com.ixsatro.chatball.event.ConversationEvent;
import com.ixsatro.chatball.event.LiveDetailRequest;
import com.ixsatro.chatball.event.RoomIdEvent;
import com.ixsatro.chatball.event.RoomJsonEvent;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.fragment.LiveVideoChatFragment;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.MatchManager;
import com.ixsatro.chatball.view.ResizeListenerRegistry;
import com.ixsatro.chatball.widgets.LiveVideoController;
import com.ixsatro.chatball.widgets.VideoController;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LiveVideoActivity extends LiveRoomActivity {




    LiveVideoController player;
    private ProgressDialog loadingDialog;
    /**
     * Created only when the detail reports status "0" or "1"; stays null for an ended room and is
     * reset to null after a 500 status code.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Starts true and is updated only once the player exists.
     */
    private boolean portrait = true;


    @Override
    protected final void initViews() {
        super.initViews();

        // Touches on the chat area go to the heart listener, and single taps on the video go to
        // SingleTapHeartListener.
        HeartTouchListener heartTouchListener = new HeartTouchListener(this);
        aq.id(R.id.chat_container).getView().setOnTouchListener(heartTouchListener);

        // The dialog is built here, so onCreate must call initViews before configuring and showing
        // it.
        loadingDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        player = new LiveVideoController(this);
        player.setLive(true);
        player.setGestureListener(new SingleTapHeartListener(LiveVideoActivity.this));

        if (getSupportFragmentManager().findFragmentByTag("chat") == null) {
            Fragment chatFragment = new LiveVideoChatFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_container, chatFragment, "chat")
                    .commit();
        }
        GiftClickListener clickListener = new GiftClickListener(this);
        aq.id(R.id.img_zan).clicked(clickListener);
        aq.id(R.id.gift_layout).clicked(clickListener);
        ResizeListenerRegistry registry = (ResizeListenerRegistry) findViewById(R.id.root);
        if (registry != null) {
            registry.addResizeListener(new LiveVideoSizeChangeListener(LiveVideoActivity.this));
        }
    }


    @Override
    protected final void onRoomClosed(String roomStatus) {
        // No change check happens here because callers compare statuses first. Status "1" only
        // hides the overlay, so callers start playback themselves.
        if ("0".equals(roomStatus)) {
            //中断
            aq.id(R.id.prepare_text).text("主播马上回来");
            aq.id(R.id.prepare).visible();
        } else if ("1".equals(roomStatus)) {
            //正常
            aq.id(R.id.prepare).gone();
        } else {
            // Any status other than "0" or "1", including an empty one, is treated as an ended
            // room.
            player.stop();
            aq.id(R.id.prepare).visible();
            aq.id(R.id.heart_box).gone();
            aq.id(R.id.img_tv).gone();
            aq.id(R.id.prepare_text).text("直播已结束");
            // scheduler is null when the room was never live, so shutdown is skipped in that case.
            if (scheduler != null) {
                scheduler.shutdown();
            }
            CoreApp.getInstance().getHandler().removeCallbacks(likeRunnable);
            EventBus.getDefault().post(new RoomIdEvent(anchorInfo.room_id));
            MobclickAgent.onEvent(CoreApp.getInstance(), "60004");
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            if (!portrait) {
                UIHelper.hideInputMethod();
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the user is not certificated nothing is set up, which the null checks in onDestroy
        // allow for.
        setAccessControl(true);
        super.onCreate(savedInstanceState);
        if (!AppSecurityManager.isCertificated()) {
            return;
        }

        String url = getIntent().getStringExtra("url");
        String roomId = WebHelper.getParameter(url, "roomId");
        if (TextUtils.isEmpty(roomId)) {
            Toaster.show("参数错误");
            finish();
            return;
        } else {
            setContentView(R.layout.activity_live_video);
        }

        initViews();
        EventBus.getDefault().register(this);

        loadingDialog.setMessage("正在获取直播信息...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog runs ExitOnCancelListener.
        loadingDialog.setOnCancelListener(new ExitOnCancelListener(LiveVideoActivity.this));
        loadingDialog.show();
        // The result comes back as a LiveDetailRequest event, so the bus registration above must
        // happen first.
        MatchManager.getInstance().tryFetchLiveRoomDetail(roomId);
    }





    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy; the scheduler and statistics steps follow it.
        awardQueue.clear();
        //移除回调函数
        CoreApp.getInstance().getHandler().removeCallbacks(likeRunnable);
        EventBus.getDefault().removeStickyEvent(LiveDetailRequest.class);
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.onDestroy();
        }
        super.onDestroy();

        // True unless the scheduler is both shut down and terminated, so a scheduler that was only
        // shut down still gets shutdownNow.
        if (scheduler != null && (!scheduler.isShutdown() || !scheduler.isTerminated())) {
            scheduler.shutdownNow();
        }
        if(anchorInfo !=null) {
            ALManager.getInstance().trySendStatisticsJoinRoom(false, anchorInfo.room_id);
        }
        System.gc();
    }

    public void onEventMainThread(DeviceNetworkChangeEvent event) {
        if (player != null) {
            player.onNetworkChanged(event);
        }
    }

    public void onEventMainThread(StatusCodeEvent event) {
        if (event.getCode() == 500) {
            if (player != null) {
                player.stop();
            }
            // Setting scheduler to null after shutdownNow makes later checks skip it.
            if (scheduler != null && (!scheduler.isShutdown() || !scheduler.isTerminated())) {
                scheduler.shutdownNow();
                scheduler = null;
            }
        }
        // The like runnable is removed for every status code event, not only for 500.
        CoreApp.getInstance().getHandler().removeCallbacks(likeRunnable);
    }

    public void onEventMainThread(RoomJsonEvent event) {
        // This handler compares against the last stored anchorInfo.status and stores each new
        // value.
        if (!event.isOk() || anchorInfo == null || !anchorInfo.room_id.equals(event.getRoomId())) {
            return;
        }

        JSONObject json = event.getData();
        String roomStatus = json.optString("status");
        // Example: a change from "0" to "1" hides the overlay through onRoomClosed and then starts
        // playback; "1" followed by "1" does nothing.
        if (!anchorInfo.status.equals(roomStatus)) {
            anchorInfo.status = roomStatus;
            onRoomClosed(roomStatus);
            if ("1".equals(roomStatus)) {
                player.play(anchorInfo.url);
            }
        }

    }

    public void onEventMainThread(ConversationEvent event) {
        // The conversation result also ends the loading phase if the detail handler has not
        // dismissed the dialog yet.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.isOk()) {
            ALManager.getInstance().trySendStatisticsJoinRoom(true, anchorInfo.room_id);
        }
    }

    public void onEventMainThread(LiveDetailRequest liveDetailRequest) {
        if (liveDetailRequest.isOk()) {
            LiveDetailBean bean = (LiveDetailBean) liveDetailRequest.getData();
            // 直播间赋值
            anchorInfo = bean.result;
            // A room with 5000 or more users shows an alert whose runnable receives this activity,
            // and no playback, polling or like upload is started.
            if (anchorInfo.room_user_count >= 5000) {
                //房间人数已满
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.alert("提示", "此房间人数已满,请稍候重试", "确定", new FinishActivityRunnable2(this));
            } else {
                String imgUrl1 = anchorInfo.user_info.avatar;
                ((SimpleDraweeView) aq.id(R.id.img_userHeader).getView()).setImageURI(Uri.parse(imgUrl1));
                loadingDialog.dismiss();
                // Applying the status first sets the overlay before playback starts below.
                onRoomClosed(anchorInfo.status);

                player.setTitle(anchorInfo.room_name);
                if (!"2".equals(anchorInfo.status)) {
                    //直播没有结束
                    allLikeCount = anchorInfo.like_num;
                    // For an anchor the user does not follow (is_follow other than 1), the user
                    // card pops up over the gift button and is dismissed 2000 ms later.
                    if (anchorInfo.user_info.is_follow != 1) {
                        PopupWindow pw = this.showUserCard(aq.id(R.id.gift_layout).getView());
                        CoreApp.getInstance().runOnUiTread(new DismissPopupRunnable(this, pw), 2000L);
                    }
                    refreshLikeCount();

                    if ("1".equals(anchorInfo.status)) {
                        //已开播,播放视频
                        player.play(anchorInfo.url);
                    }
                }
                //账户总球币展示
                AppSecurityManager.getCurrentUser().property.golden_ball = anchorInfo.my_property.golden_ball;
                // The current user's balance is overwritten with the room detail's value before
                // the formatted count is shown.
                aq.id(R.id.gold_num).text(VideoController.formatReadableCounter(anchorInfo.my_property.golden_ball, 10000));
                //直播间定时器
                String roomStatus = anchorInfo.status;
                // Example: status "1" creates the scheduler, which polls every roomPollInterval ms
                // after an initial wait of the same length; status "2" leaves scheduler null, so
                // no polling starts.
                if ("0".equals(roomStatus) || "1".equals(roomStatus)) {
                    scheduler = Executors.newScheduledThreadPool(1);
                }
                if (scheduler != null) {
                    Log.d("LiveVideoActivity.setupScheduler start scheduler {} seconds", roomPollInterval);
                    scheduler.scheduleWithFixedDelay(new PollRoomInfoRunnable(this), roomPollInterval, roomPollInterval, TimeUnit.MILLISECONDS);
                }
                // The like upload is scheduled for every room below the user limit, whatever its
                // status.
                CoreApp.getInstance().getHandler().postDelayed(likeRunnable, uploadLikeInterval);
            }
        } else {
            // On a failed detail request the message goes to the prepare text and nothing is
            // scheduled.
            loadingDialog.dismiss();
            aq.id(R.id.prepare_text).text("获取直播信息失败,请稍后再试");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }


    /**
     * Hiding uses invisible rather than gone, so both views keep their space in the layout.
     */
    public void showHeartLayout(boolean showHeartLayout) {
        if (showHeartLayout) {
            aq.id(R.id.heart_box).visible();
            aq.id(R.id.img_tv).visible();
        } else {
            aq.id(R.id.img_tv).invisible();
            aq.id(R.id.heart_box).invisible();
        }
    }
}

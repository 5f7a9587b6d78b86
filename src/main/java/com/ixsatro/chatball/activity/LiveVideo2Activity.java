/*
 * Plays a live room whose id comes from the "roomId" query parameter of the "url" intent extra,
 * showing the video in an X5 WebView page beside a MediaPlayerWidget and a chat fragment. After
 * the room detail task completes, room status changes arrive as RoomJsonEvent and are passed to
 * onRoomClosed. onRoomClosed stops or restarts the polling and like-upload runnables on the app's
 * shared handler and updates the player. Page video is controlled by injecting JavaScript through
 * loadUrl, so pausing, resuming and volume changes all go through videoScript. onDestroy releases
 * the handler callbacks, the bus registration, the sticky event and the WebView.
 */
package com.ixsatro.chatball.activity;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.db.DBManager;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.github.valrolio.giraffe.helper.WebHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.event.ConversationEvent;
import com.ixsatro.chatball.event.LiveDetailRequest;
import com.ixsatro.chatball.event.RoomIdEvent;
import com.ixsatro.chatball.event.RoomJsonEvent;
import com.ixsatro.chatball.event.StatusCodeEvent;
import com.ixsatro.chatball.fragment.LiveVideoChatFragment;
import com.ixsatro.chatball.managers.ALManager;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.GetLiveRoomDetailTask;
import com.ixsatro.chatball.task.AddRewardTask;
import com.ixsatro.chatball.view.ResizeListenerRegistry;
import com.ixsatro.chatball.widgets.media.MediaPlayerWidget;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.Objects;

public class LiveVideo2Activity extends LiveRoomActivity {

    // Finds the first video element of the page, also inside iframes, and stores it in "video"
    private static final String FIND_VIDEO_JS = "var video;\nvar v=document.getElementsByTagName('video');\nif(v.length>0){\n  video=v[0];\n}else{\n  var ifs=document.getElementsByTagName('iframe');\n  for(var i=0;i<ifs.length;i++){\n    var _v=ifs[i].contentWindow.document.getElementsByTagName('video');\n    if(_v.length>0){\n        video=_v[0];\n        break;\n    }\n  }\n}\n";

    private MediaPlayerWidget player;
    int expandedHeight;
    /**
     * Last room status passed to onRoomClosed; a repeated status is ignored there.
     */
    private String status;
    private boolean portrait;

    /**
     * Posted on the shared CoreApp handler, so it must be removed explicitly or it keeps running
     * after the activity is gone.
     */
    private Runnable pollRunnable = new RoomPollingRunnable(LiveVideo2Activity.this);
    private View.OnClickListener clickListener = new Live2ClickListener(LiveVideo2Activity.this);

    WebView webView;
    WebChromeClient webChromeClient;
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The statement runs only when a video element was found, so pages without one ignore it; e.g.
     * videoScript("video.play()") yields a javascript: URL that calls play on the first video
     * found.
     */
    private static String videoScript(String statement) {
        return "javascript:(function () {" + FIND_VIDEO_JS + ";if(video){" + statement + "}})()";
    }

    void animateChatLayout(boolean expand) {
        WebView page = (WebView) aq.id(R.id.webview).getView();
        // Expanding the chat lowers the page video to volume 0.2; collapsing restores it to 1 and
        // hides the keyboard.
        if (expand) {
            page.loadUrl(videoScript("video.volume=0.2"));
        } else {
            page.loadUrl(videoScript("video.volume=1"));
            UIHelper.hideInputMethod();
        }
        int screenWidthInPx = DeviceManager.getInstance().getScreenWidthInPx();
        ValueAnimator animator;
        // Animates between 187 dp and expandedHeight over 300 ms; the listeners apply each value
        // together with the screen width and switch visibility when the animation ends.
        if (expand) {
            animator = ValueAnimator.ofInt(DeviceManager.getInstance().dp2px(187.0F), expandedHeight);
        } else {
            animator = ValueAnimator.ofInt(expandedHeight, DeviceManager.getInstance().dp2px(187.0F));
        }
        animator.setDuration(300L);
        animator.addUpdateListener(new ToggleWidthUpdateListener(this, expand, screenWidthInPx));
        animator.addListener(new ToggleVisibilityAnimatorListener(this, expand));
        animator.start();
    }

    /**
     * true queues one poll after roomPollInterval and one like upload after uploadLikeInterval;
     * false removes every pending post of both runnables.
     */
    private void schedulePolling(boolean shouldSchedule) {
        if (shouldSchedule) {
            CoreApp.getInstance().getHandler().postDelayed(pollRunnable, roomPollInterval);
            CoreApp.getInstance().getHandler().postDelayed(likeRunnable, uploadLikeInterval);
        }else{
            CoreApp.getInstance().getHandler().removeCallbacks(pollRunnable);
            CoreApp.getInstance().getHandler().removeCallbacks(likeRunnable);
        }
    }

    void sendGoldenBall(View view) {
        // Guards against a second tap while a reward request started here is outstanding; this
        // method only sets the flag and never clears it.
        if (sending) {
            return;
        }
        // A zero or negative golden ball balance offers a recharge dialog instead of sending.
        if (AppSecurityManager.getCurrentUser().property.golden_ball <= 0) {
            UIHelper.confirm("余额不足", "当前余额不足,充值才能赠送金球",
                    "取消", null, "充值", new RechargeLaunchRunnable(this));
        } else {
            sending = true;
            // Sends one golden ball to the anchor of the current room; the listener receives the
            // task and the tapped view.
            AddRewardTask task = new AddRewardTask(this);
            task.setProduct_count(1);
            task.setTarget_uid(anchorInfo.user_info.uid);
            task.setRoom_id(anchorInfo.room_id);
            task.setListener(new GiftSendTaskListener(this, Objects.requireNonNull(task), task, view))
                    .doTask();
        }
    }

    /**
     * True when Build.MODEL starts with "HM"; initViews then turns off hardware acceleration for
     * the heart layout on those models.
     */
    static  boolean isRedmiDevice() {
        return android.os.Build.MODEL.startsWith("HM") ;
    }



    @Override
    protected final void initViews() {
        super.initViews();
        if(isRedmiDevice()) {
            heartLayout.setHardwareAccelerated(false);
        }

        aq.id(R.id.img_close).clicked(clickListener);
        aq.id(R.id.btn_feedback).clicked(clickListener);
        aq.id(R.id.video_box).clicked(clickListener);
        aq.id(R.id.cb_expand).clicked(clickListener);
        aq.id(R.id.btn_follow).clicked(clickListener);
        aq.id(R.id.gift_layout).clicked(clickListener);
        aq.id(R.id.gift_layout).clicked(clickListener);
        aq.id(R.id.img_zan).clicked(clickListener);
        // A restored activity already has the fragment tagged "chat", so a new one is added only
        // when none exists.
        if (getSupportFragmentManager().findFragmentByTag("chat") == null) {
            Fragment chatFragment = new LiveVideoChatFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_container, chatFragment, "chat")
                    .commit();
        }

        ResizeListenerRegistry registry = (ResizeListenerRegistry) findViewById(R.id.root);
        // findViewById returns null when the layout has no root view, and in that case no resize
        // listener is attached.
        if (registry != null) {
            registry.addResizeListener(new Live2SizeChangeListener(this));
        }
    }


    @Override
    protected final void onRoomClosed(String roomStatus) {
        // Only a change from the stored status acts; e.g. "1" followed by "1" again leaves
        // playback alone.
        if (!roomStatus.equals(status)) {
            this.status = roomStatus;
            anchorInfo.status = roomStatus;
            // Status "2" stops playback and polling and announces the room id on the bus; every
            // other status keeps polling scheduled.
            if ("2".equals(roomStatus)) {
                // 已关闭
                player.stop();
                player.showStatus(3);
                aq.id(R.id.heart_box).gone();
                aq.id(R.id.img_tv).gone();
                schedulePolling(false);
                EventBus.getDefault().post(new RoomIdEvent(anchorInfo.room_id));
                MobclickAgent.onEvent(CoreApp.getInstance(), "60004");
            } else {
                // Status values other than "0" and "1" also reach this branch, and for them
                // polling is only rescheduled.
                schedulePolling(true);
                if ("0".equals(roomStatus)) {
                    //中断
                    player.showStatus(2);
                } else if ("1".equals(roomStatus)) {
                    //正常
                    player.tryPlay(anchorInfo.url);
                }
            }
        }

    }


    @Override
    public void onBackPressed() {
        // customView is set while the web page shows a full-screen view, so back closes that view
        // before leaving the activity.
        if (customView != null) {
            webChromeClient.onHideCustomView();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // Orientation is tracked only once the player exists; switching to landscape hides the
            // keyboard.
            portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            if (!portrait) {
                UIHelper.hideInputMethod();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Access control is set before super.onCreate. When the user is not certificated, the
        // method returns before any view, player or bus registration exists, which the null checks
        // in onDestroy allow for.
        setAccessControl(true);
        super.onCreate(savedInstanceState);
        if (!AppSecurityManager.isCertificated()) {
            return;
        }
        String url = getIntent().getStringExtra("url");
        String roomId = WebHelper.getParameter(url, "roomId");
        // A url without roomId finishes the activity before the layout is set.
        if (TextUtils.isEmpty(roomId)) {
            Toaster.show("参数错误");
            finish();
            return;
        } else {
            setContentView(R.layout.activity_live_video2);
        }

        webView = (WebView) aq.id(R.id.webview).getView();
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(!AppConfig.isProductionMode());
        }
        // A null extension means the X5 core is unavailable. The restart prompt is skipped once
        // the stored key equals "true", and the page then plays without the video parameters
        // below.
        if (webView.getX5WebViewExtension() == null) {
            //x5还未加载完成或者加载失败
            final String key = "app.restartForX5.2";
            if(!"true".equals(DBManager.getGlobalInstance().getV(key))){
                DialogUtils.confirm("","您的播放器太旧了,为您准备了高速播放器,请重新加载",
                        "重新加载",new RestartAppRunnable(LiveVideo2Activity.this),"继续观看",null);
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putBoolean("standardFullScreen", true);
            bundle.putBoolean("supportLiteWnd", true);
            bundle.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
        }

        player = new MediaPlayerWidget(this);
        // aq is rebuilt after setContentView so that initViews and the view lookups bind to this
        // layout.
        aq = new AQuery(this);
        initViews();
        EventBus.getDefault().register(this);

        // The room detail result is handled by LiveDetailTaskListener, which receives this
        // activity and the task.
        GetLiveRoomDetailTask task = new GetLiveRoomDetailTask(this);
        task.setId(roomId);
        task.setListener(new LiveDetailTaskListener(this, Objects.requireNonNull(task)))
                .doTask();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The steps here mirror setup: handler callbacks, the bus registration and the sticky
        // detail event are all released so that nothing posts back into a destroyed activity.
        awardQueue.clear();
        //移除回调函数
        schedulePolling(false);
        // Removing the sticky LiveDetailRequest keeps a later subscriber from receiving this
        // room's detail.
        EventBus.getDefault().removeStickyEvent(LiveDetailRequest.class);
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.onDestroy();
        }
        if(anchorInfo !=null) {
            // Reports leaving the room, pairing with the join report sent on a successful
            // ConversationEvent.
            ALManager.getInstance().trySendStatisticsJoinRoom(false, anchorInfo.room_id);
        }

        if(webView!=null) {
            // Loading a blank page first stops the page's media before the WebView is destroyed.
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        System.gc();
    }

    public void onEventMainThread(DeviceNetworkChangeEvent event) {
        if (player != null) {
            player.onNetworkChanged(event);
        }
    }



    public void onEventMainThread(StatusCodeEvent event) {
        // A 500 code stops the player and removes both pending handler runnables.
        if (event.getCode() == 500) {
            if (player != null) {
                player.stop();
            }
            schedulePolling(false);
        }
    }

    public void onEventMainThread(RoomJsonEvent event) {
        // Events for another room, or events arriving before the detail sets anchorInfo, are
        // dropped without rescheduling.
        if (anchorInfo == null
                || !anchorInfo.room_id.equals(event.getRoomId())) {
            return;
        }
        if (event.isOk() && anchorInfo != null && anchorInfo.room_id.equals(event.getRoomId())) {
            JSONObject json = event.getData();
            String roomStatus = json.optString("status");
            // onRoomClosed also compares against its own stored status, so both checks must see a
            // change before the player reacts.
            if (!anchorInfo.status.equals(roomStatus)) {
                onRoomClosed(roomStatus);
            }
            anchorInfo.status = roomStatus;
        }
        if ("2".equals(anchorInfo.status)) {
            return;
        }
        // Removing before posting leaves exactly one pending poll, so each status reply schedules
        // only the next one; a room in status "2" returns above and is not polled again.
        CoreApp.getInstance().getHandler().removeCallbacks(pollRunnable);
        CoreApp.getInstance().getHandler().postDelayed(pollRunnable, roomPollInterval);
    }

    public void onEventMainThread(ConversationEvent event) {
        if (event.isOk()) {
            ALManager.getInstance().trySendStatisticsJoinRoom(true, anchorInfo.room_id);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if(webView!=null) {
            // Pauses the page video along with the player; onResume plays it again the same way.
            webView.loadUrl(videoScript("video.pause()"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        if(webView!=null) {
            webView.loadUrl(videoScript("video.play()"));
        }
    }

}

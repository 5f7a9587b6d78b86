/*
 * Base activity for live room screens that shares like, award and anchor-card behaviour with its
 * subclasses. Local taps draw hearts and count likes; RoomLikeRunnable periodically calls
 * uploadLikes, and LikeTaskListener feeds any server surplus back through addRandomHearts. Award
 * chat messages for the room are queued and shown one at a time through a fade-in, a one-second
 * hold and a fade-out, with awardShowing guarding the cycle. showUserCard builds the anchor popup
 * and keeps its AQuery so follow and award updates can refresh it.
 */
package com.ixsatro.chatball.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.easemob.chat.EMMessage;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorListBean.AnchorMatchInfo;
import com.ixsatro.chatball.event.ChatMessageEvent;
import com.ixsatro.chatball.event.UserInfoEvent;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.managers.LiveManager;
import com.ixsatro.chatball.task.AddLikeTask;
import com.ixsatro.chatball.widgets.VideoController;

import java.util.LinkedList;

import org.json.JSONObject;

import tyrantgit.widget.HeartLayout;

public abstract class LiveRoomActivity extends BaseActivity {

    protected HeartLayout heartLayout;
    /**
     * Anchor and room data; localAddHeart returns early while it is null, and the like, award and
     * card methods read it directly.
     */
    protected AnchorMatchInfo anchorInfo;
    /**
     * Created in onCreate as a RoomLikeRunnable, which uploads likes and reposts this same
     * runnable after uploadLikeInterval.
     */
    protected Runnable likeRunnable;
    /**
     * The total shown in the like counter: local taps plus likes credited from server replies
     * through addRandomHearts.
     */
    protected int allLikeCount;
    /**
     * Read from AppConfig in onCreate and used in milliseconds, both as the handler delay between
     * uploads and as the window addRandomHearts spreads its hearts over.
     */
    protected long uploadLikeInterval;
    /**
     * AppConfig's room poll time multiplied by 1000; the long literal keeps the product from
     * overflowing int.
     */
    protected long roomPollInterval;
    protected boolean stopped;
    boolean sending;
    /**
     * Taps not yet sent to the server; uploadLikes sends this count and resets it to zero.
     */
    private int localLikeCount;
    /**
     * Award payloads waiting for the banner, in arrival order; tryShowAward appends and
     * AwardAnimationListener takes from the head.
     */
    protected LinkedList<JSONObject> awardQueue = new LinkedList<>();
    /**
     * Banner icon size: 32 dp converted to pixels when the activity object is constructed.
     */
    protected int awardAvatarSize = DeviceManager.getInstance().dp2px(32);
    /**
     * True from the start of an award's fade-in until its fade-out ends; while it is set,
     * tryShowAward only queues.
     */
    protected boolean awardShowing;
    /**
     * Null until showUserCard first runs; afterwards FollowTaskListener2 and tryShowAward update
     * the card through it.
     */
    protected AQuery popupQuery;

    /**
     * Subclasses handle the room ending; onEventMainThread calls this with "2" when a room-closed
     * chat message arrives.
     */
    abstract void onRoomClosed(String type);


    /**
     * Inflates the anchor card and fills in the name, optional team icon, follower, flower and bet
     * counts and the signature from anchorInfo. It wires the follow button and shows the card
     * below targetView, returning the window so the caller can dismiss it.
     */
    protected final PopupWindow showUserCard(View targetView){
        final View popupView =  LayoutInflater.from(this).inflate(R.layout.live_user_popupview, null, false);
        popupQuery =new AQuery(popupView);
        popupQuery.id(R.id.nick_name).text(anchorInfo.user_info.name);

        if(anchorInfo.user_info.home_team_info!=null){
            popupQuery.id(R.id.team_icon).image(anchorInfo.user_info.home_team_info.icon, true, true, DeviceManager.getInstance().dp2px(15),R.drawable.icon_default_club);
        }
        popupQuery.id(R.id.anchor_follow_num).text(VideoController.format10WanReadableCounter(anchorInfo.user_info.fans_count));
        popupQuery.id(R.id.flower_num).text(VideoController.formatWangReadableCounter(anchorInfo.user_info.like_num));
        popupQuery.id(R.id.bet_num).text(VideoController.formatWangReadableCounter(anchorInfo.user_info.gift.golden_ball));
        popupQuery.id(R.id.signature).text(anchorInfo.user_info.sign);

        boolean isfollow = anchorInfo.user_info.is_follow==1;

        popupQuery.id(R.id.follow_btn).text(isfollow?"已订阅":"订阅").background(isfollow?R.drawable.gradient_blue_btn_1:R.drawable.gradient_blue_btn_2).clicked(new FollowClickListener2(this));

        // Width is 236 dp and -2 is WRAP_CONTENT for the height; the window is focusable, and a
        // background drawable is set, which PopupWindow needs on older platform versions to
        // dismiss on outside touches.
        PopupWindow popupWindow = new PopupWindow(popupView, DeviceManager.getInstance().dp2px(236), -2, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(targetView);

        return popupWindow;
    }


    protected void initViews(){
        heartLayout = (HeartLayout)  aq.id(R.id.heart_layout).getView();
        // Each finger lift on the heart layout becomes one local like through HeartTouchListener2.
        HeartTouchListener2 listener = new HeartTouchListener2(this);
        heartLayout.setOnTouchListener(listener);

        SimpleDraweeView avaterView = (SimpleDraweeView) aq.id(R.id.ph_avater).getView();
        // The failure image is only set when the layout contains this avatar view; a failed load
        // then shows the default broadcast avatar, centred inside.
        if(avaterView!=null){
            avaterView.getHierarchy().setFailureImage(CoreApp.getInstance().getResources().getDrawable(R.drawable.headimg_broadcast_default), ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Spreads offset extra likes over one uploadLikeInterval by posting min ticks spaced delay
     * apart, where min is offset capped at one tick per 100 ms. Example: an interval of 5000 and
     * an offset of 120 give min 50, delay 100 and stepAdd 2; ticks 1 to 49 add 2 each (98 in all),
     * and tick 50 adds 120 - 98 = 22.
     */
    protected final void addRandomHearts(int offset){
        // Below 10000 the total grows tick by tick in RandomHeartRunnable; from 10000 up, it is
        // added here in one step and the ticks only draw hearts.
        boolean animate = allLikeCount<10000;
        int min = Math.min(offset,(int)uploadLikeInterval/100);
        final long delay = uploadLikeInterval/min;
        final int stepAdd = offset/min;
        // Shared by every post of the single runnable below, so the ticks keep one running tick
        // count and one running sum.
        final int[] tickCounts = new int[]{0,0}; //0:animateAdd ,1:tickAdd

        Log.d("LiveVideoActivity.addRandomHeart min:{}",min);
        Log.d("LiveVideoActivity.addRandomHeart delay:{}",delay);
        Log.d("LiveVideoActivity.addRandomHeart stepAdd:{}",stepAdd);

        RandomHeartRunnable randomHeartRunnable = new RandomHeartRunnable(this,tickCounts,animate,min,offset,stepAdd);
        // The same instance is posted min times at increasing uptimes, so the ticks run one after
        // another on the handler.
        for(int i = 0;i<min;i++){
            long startTime = SystemClock.uptimeMillis()+delay*i;
            CoreApp.getInstance().getHandler().postAtTime(randomHeartRunnable,startTime);
        }
        if(!animate){
            allLikeCount+=offset;
            refreshLikeCount();
        }
    }

    /**
     * Sends the taps gathered since the last upload for this room, with type anchor_room. The
     * local count is zeroed before the task runs, so taps made during the request go into the next
     * upload; LikeTaskListener reconciles the reply.
     */
    protected final void uploadLikes(){
        final AddLikeTask addLikeTask = new AddLikeTask(this,false);
        addLikeTask.setCommentId(anchorInfo.room_id);
        addLikeTask.setType("anchor_room");
        addLikeTask.setLike_num(localLikeCount);
        localLikeCount = 0;
        addLikeTask.setListener(new LikeTaskListener(this, addLikeTask)).doTask();
    }



    protected final void refreshLikeCount(){
        aq.id(R.id.like_count).text(VideoController.formatReadableCounter(allLikeCount,10000));
    }

    /**
     * Counts one tap in both localLikeCount (to upload) and allLikeCount (to show), draws a heart
     * in the room's colour and redraws the counter. It also hides the soft keyboard, and does
     * nothing until anchorInfo is set.
     */
    public void localAddHeart() {
        UIHelper.hideInputMethod();
        if(anchorInfo==null)return;
        localLikeCount++;allLikeCount++;
        Log.d("LiveVideoActivity.localAddHeart localLikeCount:{},allLikeCount:{}",localLikeCount,allLikeCount);
        heartLayout.addHeart(LiveManager.getInstance().getHeartRoomColor(anchorInfo.room_id));
        refreshLikeCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both intervals are zero until this runs, so RoomLikeRunnable and addRandomHearts depend
        // on onCreate having completed.
        uploadLikeInterval = AppConfig.getUploadRoomLikeTime();
        roomPollInterval = AppConfig.getRoomPollTime()*1000L;
        likeRunnable = new RoomLikeRunnable(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UserInfoEvent event) {
        aq.id(R.id.user_golden_ball).text(VideoController.formatWangReadableCounter(AppSecurityManager.getCurrentUser().property.golden_ball));
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(ChatMessageEvent event){
        EMMessage message = event.getMessage();
        // Only messages addressed to this room's chat room and not sent by the current user are
        // handled; all others are ignored.
        if(message.getTo().equals(anchorInfo.char_room_id) && !IMManager.isSelfMessage(message)){
            //处理奖励消息
            if(IMManager.isAwardMessage(message)){
                // Builds the award payload from message attributes, defaulting avatar and name to
                // empty and count to "1"; AwardAnimationListener reads url and name from it.
                JSONObject data = new JSONObject();
                try {
                    data.putOpt("url",message.getStringAttribute("uhead",""));
                    data.putOpt("name",message.getStringAttribute("uname",""));
                    data.putOpt("count",message.getStringAttribute("content","1"));
                    tryShowAward(data);
                }catch (Exception e){
                    // A failure while building or queuing the payload is logged and that award is
                    // dropped.
                    Log.e("LiveVideoActivity.onEventMainThread error",e);
                }
            }else if(IMManager.isRoomCloosedMessage(message)){
                onRoomClosed("2");
            }
        }
    }


    /**
     * Queues an award (null queues nothing) and, if none is showing, starts the next one. Starting
     * one sets awardShowing, increments the anchor's golden_ball count and any open card's bet
     * number, and fades the banner in over 500 ms. While toggle_msg is checked the call returns
     * before queuing, so incoming awards are discarded.
     */
    public void tryShowAward(JSONObject bean){
        if(aq.id(R.id.toggle_msg).isChecked())return;
        if(bean!=null){
            awardQueue.add(bean);
        }
        // awardShowing is set here before the fade-in is started, and again in AwardAnimationListener.
        if(!awardShowing && awardQueue.peek()!=null){
            awardShowing = true;
            anchorInfo.user_info.gift.golden_ball ++;
            if(popupQuery!=null){
                popupQuery.id(R.id.bet_num).text(VideoController.formatWangReadableCounter(anchorInfo.user_info.gift.golden_ball));
            }
            Log.d("LiveVideoActivity.tryShowAward start,queue size:{}",awardQueue.size());
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(500);
            fadeIn.setRepeatCount(0);
            fadeIn.setAnimationListener(new AwardAnimationListener(this));
            aq.id(R.id.msg_layout).getView().startAnimation(fadeIn);
        }
    }


}

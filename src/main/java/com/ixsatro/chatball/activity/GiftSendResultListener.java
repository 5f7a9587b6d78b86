/*
 * Handles the result of a reward send from the live video screen. On success and failure alike it
 * clears the activity's sending flag and refreshes the balance label. On success it puts the
 * sender's award entry at the head of the queue, sends the count over IM, and flies a temporary
 * gift icon from the tapped view to the heart icon. On failure it shows the error text.
 * LiveGiftFlyUpdater moves the icon, and LiveGiftFlyEndListener shows it and then removes it.
 */
package com.ixsatro.chatball.activity;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.task.AddRewardTask;
import com.ixsatro.chatball.widgets.VideoController;

import java.util.Random;

import org.json.JSONObject;

final class GiftSendResultListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener{
    private AddRewardTask task;
    private View giftView;
    final GiftClickListener owner;

    GiftSendResultListener(GiftClickListener owner, AddRewardTask task2, AddRewardTask task, View giftView) {
        // This qualified superclass call binds the listener to the task as its enclosing
        // BaseAsyncTask instance.
        task2.super();
        this.owner = owner;
        this.task = task;
        this.giftView = giftView;
    }

    @Override
    public void onPostExecute(Object obj) {
        Message msg = (Message) obj;
        super.onPostExecute(msg);
        // The flag is cleared on success and failure alike, so the next tap can send even if the
        // animation setup below throws.
        owner.activity.sending = false;
        // golden ball balance label
        owner.activity.aq.id(R.id.gold_num).text(VideoController.formatReadableCounter(AppSecurityManager.getCurrentUser().property.golden_ball,10000));
        // A what of 1 is taken as success; otherwise obj holds the message to show.
        if(msg.what==1){
            JSONObject gift = new JSONObject();
            try {
                UserInfo user = AppSecurityManager.getCurrentUser();
                gift.put("url",user.avatar);
                gift.put("name",user.name);
                gift.put("count",task.getProduct_count());
                owner.activity.awardQueue.addFirst(gift);
                owner.activity.tryShowAward(null);
                IMManager.getInstance().sendAward(""+task.getProduct_count());
                ImageView gift_carrier = new ImageView(owner.activity);
                gift_carrier.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The icon stays hidden until the end listener's onAnimationStart makes it
                // visible.
                gift_carrier.setVisibility(View.GONE);
                gift_carrier.setImageResource(R.drawable.live_rb_gift_icon);
                // container that hosts the flying gift icon
                ((ViewGroup)owner.activity.aq.id(R.id.live_box_inner).getView()).addView(gift_carrier);
                View heart = owner.activity.aq.id(R.id.heart_in_bottom_bar).getView();
                int[] startPosition = new int[2];
                int[] endPosition = new int[2];
                // The window coordinates of both views give the start and end points of the
                // flight.
                giftView.getLocationInWindow(startPosition);
                heart.getLocationInWindow(endPosition);
                Path path = new Path();
                path.moveTo(startPosition[0],startPosition[1]-giftView.getHeight());
                int screenWidth = DeviceManager.getInstance().getScreenWidthInPx();
                int step = screenWidth/2;
                // The control point's x lies in [w/2, w) and its y runs from 59 px above to 60 px
                // below the heart's top; with w=1080, x is 540 to 1079. The end point centres the
                // carrier on the heart horizontally and sits half a heart height above the heart's
                // top.
                path.quadTo(step+new Random().nextInt(screenWidth/2),endPosition[1]+60-new Random().nextInt(120),endPosition[0]+heart.getWidth()/2-gift_carrier.getWidth()/2,endPosition[1]-heart.getHeight()/2-gift_carrier.getHeight()/2);

                ValueAnimator fvl = ValueAnimator.ofFloat(0, 1f);
                fvl.setInterpolator(new AccelerateInterpolator());
                Log.d("LiveVideoActivity.onPostExecute {}",DeviceManager.getInstance().getDisplayMetrics().xdpi);
                // Screens with an xdpi above 400 get a 2000 ms flight; all others get 1000 ms.
                fvl.setDuration(DeviceManager.getInstance().getDisplayMetrics().xdpi>400?2000:1000);
                fvl.addUpdateListener(new LiveGiftFlyUpdater(this, path, gift_carrier));
                fvl.addListener(new LiveGiftFlyEndListener(this, gift_carrier));
                fvl.start();
            } catch (Exception e) {
                Log.e("LiveVideoActivity.onPostExecute error",e);
            }
        }else{
            Toaster.error(msg.obj+"");
        }
    }
}

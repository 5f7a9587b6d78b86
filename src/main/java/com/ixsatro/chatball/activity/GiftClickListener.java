/*
 * Click handler for the live video screen. A tap on the gift layout either sends one reward to the
 * anchor's room or, when the golden ball balance is zero or less, offers a recharge dialog. A tap
 * on the like icon opens the user card. The activity's sending flag is set here and cleared by
 * GiftSendResultListener, which keeps two sends from overlapping.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.UserInfo;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.task.AddRewardTask;

final class GiftClickListener implements View.OnClickListener{
    final LiveVideoActivity activity;

    GiftClickListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.gift_layout) {
            boolean sending = activity.sending;
            // Taps are ignored while an earlier send is still waiting for its result.
            if (sending) {
                return;
            }
            UserInfo ui = AppSecurityManager.getCurrentUser();
            if(ui.property.golden_ball<=0){
                UIHelper.confirm("余额不足","当前余额不足,充值才能赠送金球","取消",null,"充值", new RechargeDialogRunnable(this));

            }else{

                activity.sending = true;
                AddRewardTask sendGiftTask = new AddRewardTask(activity);
                sendGiftTask.setProduct_count(1);
                sendGiftTask.setTarget_uid(activity.anchorInfo.user_info.uid);
                sendGiftTask.setRoom_id(activity.anchorInfo.room_id);
                sendGiftTask.setListener(new GiftSendResultListener(this, sendGiftTask, sendGiftTask, v)).doTask();

            }
        } else if (v.getId() == R.id.img_zan) {
            activity.showUserCard(v);
        }
    }
}

/*
 * Reacts to the result of an AddRewardTask: a Message whose what is 1 posts a SimpleEvent on the
 * default EventBus, and any other value shows an insufficient-balance dialog whose recharge button
 * runs RechargeRunnable.
 */
package com.ixsatro.chatball.feed;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.event.SimpleEvent;
import com.ixsatro.chatball.task.AddRewardTask;

import de.greenrobot.event.EventBus;

/**
 * 余额校验
 */
final class BalanceCheckListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    BalanceCheckListener(FeedClickListener clickListener,
                         AddRewardTask task) {
        // The qualified super call makes the given task the outer instance of this inner listener
        // type.
        task.super();
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            EventBus.getDefault().post(new SimpleEvent());
        } else {
            UIHelper.confirm("余额不足", "当前余额不足，充值才能赠送金球", "充值", new RechargeRunnable(this), null, null);
        }
    }
}

/*
 * Handles the result of an AddRewardTask started by a gift tap. A message whose what equals 1
 * posts an EmptyEvent on the default EventBus; any other value shows a confirmation dialog whose
 * positive button runs RechargeAction.
 */
package com.ixsatro.chatball.feed;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.event.EmptyEvent;
import com.ixsatro.chatball.task.AddRewardTask;

import de.greenrobot.event.EventBus;

final class GiftTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    GiftTaskListener(FeedClickListener2 clickListener, AddRewardTask addRewardTask) {
        // AsyncTaskListener is an inner class of BaseAsyncTask, so the qualified super call binds
        // this listener to the given task instance.
        addRewardTask.super();
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            EventBus.getDefault().post(new EmptyEvent());
        } else {
            UIHelper.confirm("提示", "当前余额不足，充值才能赠送金球", "充值", new RechargeAction(this), null, null);

        }
    }
}

/*
 * Reacts to the result of a reward task started by GiftClickListener. On success it resets the
 * fragment offset to -1, which the list listeners treat as a first page, reloads the feed detail
 * and restarts the gift animation. Any other code shows a confirmation dialog whose action opens
 * the recharge screen.
 */
package com.ixsatro.chatball.fragment;

import android.os.Message;
import android.view.View;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.task.AddRewardTask;

final class GiftTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {

    private GiftClickListener clickListener;

    GiftTaskListener(GiftClickListener clickListener, AddRewardTask task) {
        task.super();
        this.clickListener = clickListener;
    }

    @Override
    public void onPostExecute(Message msg) {
        super.onPostExecute(msg);
        if (msg.what == 1) {

            clickListener.fragment.offset = -1;
            clickListener.fragment.requestFeedDetail(false);
            // restart the gift animation from its first frame
            if (clickListener.drawable.isRunning()) {
                clickListener.drawable.stop();
            }
            clickListener.imageView.setVisibility(View.VISIBLE);
            clickListener.drawable.start();

        } else {
            UIHelper.confirm("余额不足", "当前余额不足，充值才能赠送金球", "充值", new RechargeRunnable(this), null, null);
        }
    }

}

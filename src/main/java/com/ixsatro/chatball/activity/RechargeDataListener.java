/*
 * Loads the recharge product list. When the GetProductListTask succeeds, the JSON array is set on
 * the activity's adapter. Any other result toasts the message text and leaves the current list as
 * it was.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.task.GetProductListTask;

import org.json.JSONArray;

final class RechargeDataListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    private RechargeActivity activity;

    

RechargeDataListener(RechargeActivity activity, GetProductListTask task) {
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            this.activity.adapter.setData((JSONArray) message.obj);
            return;
        }
        Toaster.error(message.obj + "");
    }
}

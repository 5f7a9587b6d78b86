/*
 * Handles the forecast-detail fetch result: it clears the activity's loading flag, and on success
 * renders the detail and then loads comments.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.task.GetForecastDetailTask;

import org.json.JSONObject;

final class ForecastTaskListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    @Override
    public final void onPostExecute(Object o) {

        Message message = (Message) o;
        super.onPostExecute(message);
        this.activity.loading = false;
        if (message.what == 1) {
            LiveForecastActivity.showDetail(this.activity, (JSONObject) message.obj);
            LiveForecastActivity.loadComments(this.activity, false);
            return;
        }
        // A result code of -6 shows no alert and leaves the activity open; any other failure
        // closes the activity once its alert is dismissed.
        if (message.what != -6) {
            UIHelper.alert("提示", message.obj + "", null, new FinishActivityRunnable(this));
        }
    }

    ForecastTaskListener(LiveForecastActivity activity, GetForecastDetailTask task) {
        task.super();
        this.activity = activity;
    }

    final LiveForecastActivity activity;
}

/*
 * Receives playback details from a GetForecastDetailTask and hands the JSON object to the activity
 * on success.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.task.GetForecastDetailTask;

import org.json.JSONObject;

final class PlaybackDataListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    final PlaybackActivity activity;

    

PlaybackDataListener(PlaybackActivity activity, GetForecastDetailTask task) {
        task.super();
        this.activity = activity;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            this.activity.onPlaybackInfoLoaded((JSONObject) message.obj);
        } else if (message.what != -6) {
            UIHelper.alert("提示", "" + message.obj, null, new FinishRunnable(this));
        }
    }
}

/*
 * Reconciles the room's like count after an upload. On success, it reads like_num from the reply
 * and, if the server total exceeds the local allLikeCount, plays the difference as random hearts.
 * For example, 120 on the server against 100 locally adds 20; an equal or lower server total
 * changes nothing.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.ixsatro.chatball.task.AddLikeTask;

import org.json.JSONObject;

final class LikeTaskListener extends BaseAsyncTask.AsyncTaskListener {

    private LiveRoomActivity liveActivity;

    LikeTaskListener(LiveRoomActivity liveActivity, AddLikeTask task) {
        task.super();
        this.liveActivity = liveActivity;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        Message message = (Message) result;
        if (message.what == 1) {
            int serverlikeNum = ((JSONObject) message.obj).optInt("like_num");
            if (serverlikeNum > liveActivity.allLikeCount) {
                liveActivity.addRandomHearts(serverlikeNum - liveActivity.allLikeCount);
            }
        }
    }
}

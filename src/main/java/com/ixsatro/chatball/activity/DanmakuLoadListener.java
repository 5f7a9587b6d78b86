/*
 * Handles fetched comments for playback. On success it wraps the comment list in a
 * CommentDanmakuParser and prepares the activity's danmaku view with it, which later leads to
 * DanmakuCallback.prepared. On failure it toasts the message text.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.model.CommentViewModel;
import com.ixsatro.chatball.task.GetCommentTask;

import java.util.LinkedList;

final class DanmakuLoadListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener {
    final PlaybackActivity activity;
    /**
     * Set by the constructor and read by CommentDanmakuParser, which divides it by the comment
     * count to space the start times.
     */
    final int position;

    

DanmakuLoadListener(PlaybackActivity activity, GetCommentTask task, int position) {
        task.super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onPostExecute(Message message) {
        super.onPostExecute(message);
        if (message.what == 1) {
            CommentDanmakuParser parser = new CommentDanmakuParser(this, (LinkedList<CommentViewModel>) ((LinkedList) message.obj));
            this.activity.danmakuView.prepare(parser, this.activity.danmakuContext);
            return;
        }
        Toaster.error(message.obj + "");
    }
}

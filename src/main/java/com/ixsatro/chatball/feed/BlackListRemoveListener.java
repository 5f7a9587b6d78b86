/*
 * Receives the result of a remove request. On success it deletes the entry from the adapter,
 * reached through the remove task, the click listener and the view holder, then redraws the list.
 * On failure it shows the message text as an error toast.
 */
package com.ixsatro.chatball.feed;

import android.os.Message;

import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.model.BlackList;
import com.ixsatro.chatball.task.BlackListTask;

final class BlackListRemoveListener extends BaseAsyncTask<String, String, Message>.AsyncTaskListener
{
    private BlackListRemoveTask removeTask;
    private BlackList blackList;

    BlackListRemoveListener(BlackListRemoveTask removeTask , BlackListTask task, BlackList blackList)
    {
        // AsyncTaskListener is an inner class of the task it listens to
        task.super();
        this.removeTask = removeTask;
        this.blackList = blackList;
    }

    @Override
    public final void onPostExecute(Message message)
    {
        super.onPostExecute(message);
        // A what of 1 marks success. Any other value is a failure, and its obj carries the text to
        // show.
        boolean success = message.what == 1;
        if (success)
        {
            // Removal is by entry rather than by index, so it finds the right row even if the list
            // was reordered after the click.
            this.removeTask.clickListener.holder.adapter.items.remove(this.blackList);
            this.removeTask.clickListener.holder.adapter.notifyDataSetChanged();
            return;
        }
        // Concatenating with "" turns a null obj into the text "null" instead of throwing.
        Toaster.error(message.obj + "");
    }
}

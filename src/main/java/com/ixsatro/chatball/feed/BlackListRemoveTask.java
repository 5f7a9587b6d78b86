/*
 * Sends the remove request for one blacklisted user once the confirmation dialog is accepted. run
 * reads the entry from the clicked view's tag and sets its user id and the "remove" action on a
 * fresh BlackListTask. It then attaches a BlackListRemoveListener and starts the task with no
 * arguments.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

import com.ixsatro.chatball.model.BlackList;
import com.ixsatro.chatball.task.BlackListTask;

final class BlackListRemoveTask implements Runnable {
    final BlackListRemoveClickListener clickListener;
    private View view;

    BlackListRemoveTask(BlackListRemoveClickListener clickListener , View view)
    {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public final void run()
    {
        BlackListTask task = new BlackListTask();
        // The view is the remove button, whose tag onBindViewHolder set to that row's entry.
        BlackList blackList = (BlackList)this.view.getTag();
        task.setUid(blackList.getUid());
        task.setAction("remove");
        // The return value of setListener is chained straight into doTask, so the listener is in
        // place when the task starts.
        task.setListener(new BlackListRemoveListener(
                this, task, blackList)).
                doTask(
                        new String[0]);
    }
}

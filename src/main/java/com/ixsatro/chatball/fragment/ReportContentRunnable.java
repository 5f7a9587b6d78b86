/*
 * Runs when the user confirms the report prompt. It files a complaint of type 0 against the
 * profile's uid and leaves the result to ReportTaskListener.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.task.ComplaintTask;

final class ReportContentRunnable implements Runnable {
    final UserProfileClickListener listener;

    ReportContentRunnable(UserProfileClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        ComplaintTask task = new ComplaintTask();
        task.setType("0");
        task.setTargetId(this.listener.userInfo.uid);
        task.setListener(new ReportTaskListener(this, task));
        task.doTask(new String[0]);
    }
}

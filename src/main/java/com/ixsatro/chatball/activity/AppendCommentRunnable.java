/*
 * Runs on the UI thread after a comment post succeeds: it appends the posted comment carried in
 * the task's Message to the adapter, scrolls the list to it, and schedules ReenableLoadRunnable
 * for five seconds later.
 */
package com.ixsatro.chatball.activity;

import android.os.Message;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.model.CommentViewModel;

final class AppendCommentRunnable implements Runnable {
    @Override
    public final void run() {
        this.task.activity.commentAdapter.append((CommentViewModel) message.obj);
        this.task.activity.listView.setSelection(this.task.activity.commentAdapter.getCount() - 1);
        // Kept in the activity's delayedTask field, which replaces any earlier value.
        this.task.activity.delayedTask = new ReenableLoadRunnable(this);
        CoreApp.getInstance().runOnUiTread(this.task.activity.delayedTask, 5000L);
    }

    AppendCommentRunnable(CommentPostTaskListener task, Message message) {
        this.task = task;
        this.message = message;
    }

    final CommentPostTaskListener task;
    private Message message;
}

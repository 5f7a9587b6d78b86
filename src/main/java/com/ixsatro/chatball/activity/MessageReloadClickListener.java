/*
 * On a click, removes the last entry from the activity's messages, then requests history again
 * from MessageManager with the stored minTime, so loading resumes from the same point.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.ixsatro.chatball.feed.ClickCallback;
import com.ixsatro.chatball.managers.MessageManager;

/**
 * 重新加载消息列表
 */
final class MessageReloadClickListener implements ClickCallback {


    private MineMessageActivity activity;

    MessageReloadClickListener(MineMessageActivity mineMessageActivity) {
        activity = mineMessageActivity;
    }

    @Override
    public final void click(View v) {
        activity.messages.remove(activity.messages.size() - 1);
        MessageManager.getInstance().tryGetHistoryMessageList(activity.minTime);
    }
}

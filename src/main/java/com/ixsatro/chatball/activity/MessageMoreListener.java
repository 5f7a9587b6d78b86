/*
 * Requests more history from MessageManager whenever the list asks for more rows, passing the
 * activity's stored minTime; the reload action in MessageActionClickListener clears it to start
 * over.
 */
package com.ixsatro.chatball.activity;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.ixsatro.chatball.managers.MessageManager;

/**
 * 获取历史消息
 */
final class MessageMoreListener implements OnMoreListener {
    private MineMessageActivity activity;

    MessageMoreListener(MineMessageActivity mineMessageActivity) {
        activity = mineMessageActivity;
    }

    @Override
    public final void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        MessageManager.getInstance().tryGetHistoryMessageList(activity.minTime);
    }

}

/*
 * Asks the user to confirm removing a blacklist entry and, on confirm, runs a BlackListRemoveTask
 * for the clicked button. The cancel button has no action. The holder is kept so the task's
 * listener can reach the adapter.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

import com.ixsatro.chatball.dialogs.DialogUtils;

final class BlackListRemoveClickListener implements View.OnClickListener {
    final BlackListViewHolder holder;

    BlackListRemoveClickListener(BlackListViewHolder holder, BlackListAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.confirm("确认", "是否移除黑名单?", "确认移除", new BlackListRemoveTask(this, view), "取消", null);
    }
}

/*
 * Holds the views of one live-chat row for LiveChatAdapter, looked up the same way for both the
 * tip and message layouts.
 */
package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;

public final class ChatMessageHolder extends RecyclerView.ViewHolder {
    View clickView;
    TextView nameView;
    TextView contentView;
    View dividerView;

    public ChatMessageHolder(LiveChatAdapter adapter, View view) {
        super(view);
        clickView = view.findViewById(R.id.clickableContainer);
        // A tap opens a profile only while this view is visible and carries a uid tag.
        clickView.setOnClickListener(new UserTagClickListener(this, adapter));

        nameView = (TextView) view.findViewById(R.id.messageNickName);
        contentView = (TextView) view.findViewById(R.id.message);
        dividerView = view.findViewById(R.id.divider);
    }
}

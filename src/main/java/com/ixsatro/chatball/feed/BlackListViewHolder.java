package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class BlackListViewHolder extends RecyclerView.ViewHolder
{
    final BlackListAdapter adapter;
    SimpleDraweeView avatarView;
    SimpleDraweeView sexView;
    TextView nameView;
    Button removeButton;
    SimpleDraweeView teamAvatarView;

    public BlackListViewHolder(BlackListAdapter paramBlackListAdapter, View view)
    {
        super(view);
        this.adapter = paramBlackListAdapter;
        this.avatarView = ((SimpleDraweeView)view.findViewById(2131558545));
        this.sexView = ((SimpleDraweeView)view.findViewById(2131558918));
        this.nameView = ((TextView)view.findViewById(2131558625));
        this.removeButton = ((Button)view.findViewById(2131558919));
        // Each holder gets its own listener. The item comes from the button tag at click time, not
        // from this constructor.
        this.removeButton.setOnClickListener(new BlackListRemoveClickListener(this, paramBlackListAdapter));
        this.teamAvatarView = ((SimpleDraweeView)view.findViewById(2131558550));
    }
}

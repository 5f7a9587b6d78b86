/*
 * Holds the views of one blacklist row and wires its remove button. The adapter reference lets the
 * removal chain reach the adapter's list. The click listener is attached once per holder rather
 * than once per bind, so it learns which entry to remove from the button's tag at click time.
 */
package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class BlackListViewHolder extends RecyclerView.ViewHolder
{
    /**
     * BlackListRemoveListener reads this to update items after a successful removal.
     */
    final BlackListAdapter adapter;
    SimpleDraweeView avatarView;
    SimpleDraweeView sexView;
    TextView nameView;
    Button removeButton;
    SimpleDraweeView teamAvatarView;

    public BlackListViewHolder(BlackListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        this.avatarView = ((SimpleDraweeView)view.findViewById(R.id.anchor_img));
        this.sexView = ((SimpleDraweeView)view.findViewById(R.id.sex_img));
        this.nameView = ((TextView)view.findViewById(R.id.anchor_name_tv));
        this.removeButton = ((Button)view.findViewById(R.id.romve_black_but));
        this.removeButton.setOnClickListener(new BlackListRemoveClickListener(this, adapter));
        this.teamAvatarView = ((SimpleDraweeView)view.findViewById(R.id.anchor_love_team_img));
    }
}

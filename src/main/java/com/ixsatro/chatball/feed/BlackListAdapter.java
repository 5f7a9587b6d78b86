/*
 * Feeds a RecyclerView with blacklisted users, newest first. setData sorts the given list and
 * redraws. Each bind fills the avatar, name, team avatar and sex icon, and tags the remove button
 * with its BlackList entry. The removal chain uses that tag to learn which user to remove and
 * later deletes the entry from items.
 */
package com.ixsatro.chatball.feed;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.model.BlackList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BlackListAdapter extends RecyclerView.Adapter<BlackListViewHolder>
{
    /**
     * Starts empty so getItemCount returns 0 before setData is called. BlackListRemoveListener
     * removes entries from this list directly.
     */
    List<BlackList> items = new ArrayList<>(0);

    public final void getItem() {}

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BlackListViewHolder blackListViewHolder, int i)
    {
        BlackList item = items.get(i);
        // The avatar and team avatar strings are parsed as URIs for the Fresco views.
        blackListViewHolder.avatarView.setImageURI(Uri.parse(item.getAvatar()));
        blackListViewHolder.nameView.setText(item.getName());
        blackListViewHolder.teamAvatarView.setImageURI(Uri.parse(item.getTeamAvatar()));
        // The remove button carries its row's entry, and BlackListRemoveTask reads it back from
        // the clicked view.
        blackListViewHolder.removeButton.setTag(item);
        // Sex "2" picks the girl icon. Any other value, including null, falls through to the boy
        // icon, and the early return skips that default.
        if ("2".equals(item.getSex())) {
            blackListViewHolder.sexView.setImageResource(R.drawable.icon_zb_girl);
            return;
        }
        blackListViewHolder.sexView.setImageResource(R.drawable.icon_zb_boy);
    }

    @Override
    public final BlackListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return new BlackListViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_black_item_layout, null, false));
    }

    public final void setData(List<BlackList> list)
    {
        // The adapter keeps the caller's list itself, so the sort reorders that same list.
        items = list;
        // The comparator also writes 0 into any entry that has no create time.
        Collections.sort(items, new BlackListTimeComparator(this));
        notifyDataSetChanged();
    }
}

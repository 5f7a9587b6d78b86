/*
 * Holds an anchor row's views, looked up once when the holder is created, and attaches a click
 * listener to the row container so taps reach the adapter's listener.
 */
package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class AnchorViewHolder extends RecyclerView.ViewHolder {
    final AnchorAdapter adapter;
    RelativeLayout itemContainer;
    SimpleDraweeView avatar;
    SimpleDraweeView teamIcon;
    TextView nameView;
    TextView dynamicView;

    public AnchorViewHolder(AnchorAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        itemContainer = (RelativeLayout) v.findViewById(R.id.item_container);
        // One listener per holder is enough; it reads the position tag that onBindViewHolder
        // rewrites on each bind, so it stays correct after recycling.
        itemContainer.setOnClickListener(new AnchorClickListener(this, adapter));
        avatar = (SimpleDraweeView) v.findViewById(R.id.anchor_avatar);
        teamIcon = (SimpleDraweeView) v.findViewById(R.id.team_icon);
        nameView = (TextView) v.findViewById(R.id.tv_name);
        dynamicView = (TextView) v.findViewById(R.id.coin_count);
        v.findViewById(R.id.tv_anchor_time);
    }

}

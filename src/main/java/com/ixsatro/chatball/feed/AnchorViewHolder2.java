/*
 * Holds the views of one anchor row, found once when the holder is created, together with the
 * owning adapter. Its constructor attaches a single AnchorClickListener2 to the row layout, and
 * the listener reaches the adapter's current item listener through the adapter field;
 * onBindViewHolder then fills these views for whichever anchor the row shows.
 */
package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class AnchorViewHolder2 extends RecyclerView.ViewHolder {
    SimpleDraweeView avatar;
    TextView contentText;
    final AnchorAdapter2 adapter;
    RelativeLayout itemLayout;
    TextView nameText;
    SimpleDraweeView teamIcon;

    public AnchorViewHolder2(AnchorAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        // One listener per holder is enough because the position it reports comes from the
        // layout's tag, which is rewritten on every bind.
        this.itemLayout.setOnClickListener(new AnchorClickListener2(this, adapter));
        this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.img_anchor);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_anchor_name);
        this.contentText = (TextView) itemView.findViewById(R.id.txt_anchor_content);
        this.teamIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_team_icon);
    }
}

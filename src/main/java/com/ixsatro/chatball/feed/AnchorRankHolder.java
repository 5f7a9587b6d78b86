/*
 * Holds the views of one ranked-anchor row or of the header, looked up by id in the inflated
 * layout. Fields whose id is absent from that layout stay null, and the adapter touches coverImage
 * only at position 0 and the row fields only elsewhere.
 */
package com.ixsatro.chatball.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class AnchorRankHolder extends RecyclerView.ViewHolder {
  /**
   * Gives ItemClickListener access to the adapter's click listener at tap time.
   */
  final AnchorRankAdapter parentAdapter;
  SimpleDraweeView coverImage;
  RelativeLayout rootLayout;
  SimpleDraweeView avatar;
  SimpleDraweeView teamIcon;

  ImageView rankBadge;

  TextView rankNumber;

  TextView nameText;

  TextView signText;

  TextView countText;

  public AnchorRankHolder(AnchorRankAdapter adapter, View itemView) {
    super(itemView);
    this.parentAdapter = adapter;
    this.coverImage = (SimpleDraweeView) itemView.findViewById(R.id.header_bg);
    this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
    // Rows of the tycoon list are not clickable
    if (this.rootLayout != null && !adapter.pager_type.equals(AnchorRankAdapter.TYCOON_TYPE)) {
      // Wired once per holder, so a later pager_type change does not add or remove the listener on
      // holders that already exist.
      this.rootLayout.setOnClickListener(new ItemClickListener(this,adapter));
    }
    this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
    this.teamIcon = (SimpleDraweeView) itemView.findViewById(R.id.team_icon);
    this.rankBadge = (ImageView) itemView.findViewById(R.id.badge_icon);
    this.rankNumber = (TextView) itemView.findViewById(R.id.badge_number);
    this.nameText = (TextView) itemView.findViewById(R.id.anchor_name);
    this.signText = (TextView) itemView.findViewById(R.id.sign);
    this.countText = (TextView) itemView.findViewById(R.id.count);
  }
}

/*
 * Holds one rank card's views: a square cover, play and live icons, name and count text, and the
 * card container, whose taps go to the adapter's shared itemClickListener.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

final class RankCardHolder extends ItemViewHolder {
  SimpleDraweeView coverImage;

  ImageView playIcon;

  ImageView liveIcon;

  TextView nameText;

  TextView countText;

  View container;

  public RankCardHolder(FeedAdapter3 adapter, View itemView) {
    super(adapter, itemView);
    coverImage = (SimpleDraweeView) itemView.findViewById(R.id.cover_image);
    // An aspect ratio of 1.0 makes the cover as tall as it is wide.
    coverImage.setAspectRatio(1.0f);
    playIcon = (ImageView) itemView.findViewById(R.id.icon_play);
    liveIcon = (ImageView) itemView.findViewById(R.id.icon_living);
    nameText = (TextView) itemView.findViewById(R.id.name);
    countText = (TextView) itemView.findViewById(R.id.subtitle);
    // rank_card must exist in the layout, since the listener is set on it without a null check.
    container = itemView.findViewById(R.id.rank_card);
    container.setOnClickListener(adapter.itemClickListener);
  }
}

/*
 * Holds a row's name and subtitle texts plus the rank container view, looked up by id. Nothing is
 * bound or wired to them here.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;

final class TitleSubtitleHolder extends ItemViewHolder {
  TextView titleText;

  TextView subtitleText;

  View rankContainer;

  public TitleSubtitleHolder(FeedAdapter3 adapter, View itemView) {
    super(adapter, itemView);
    titleText = (TextView) itemView.findViewById(R.id.name);
    subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
    rankContainer = itemView.findViewById(R.id.rank_container);
  }
}

/*
 * Holds the single title text view of a title row in a FeedAdapter3 list.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;

final class TitleHolder extends ItemViewHolder {
  TextView titleText;

  public TitleHolder(FeedAdapter3 adapter, View itemView) {
    super(adapter, itemView);
    titleText = (TextView) itemView.findViewById(R.id.title);
  }
}

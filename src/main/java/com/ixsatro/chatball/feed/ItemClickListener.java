/*
 * Forwards a row tap to the ranking adapter's click listener, when one is set, with the anchor
 * index stored as the row view's tag.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

final class ItemClickListener implements View.OnClickListener{
  private AnchorRankHolder holder;

  ItemClickListener(AnchorRankHolder holder, AnchorRankAdapter adapter) {
    this.holder = holder;

  }

  @Override public final void onClick(View v) {
    if (holder.parentAdapter.clickListener != null) {
      holder.parentAdapter.clickListener.OnItemClick(v, (Integer) v.getTag());
    }
  }
}

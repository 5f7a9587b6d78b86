/*
 * Click handler for an anchor row: it reads the row position from the clicked view's tag and
 * forwards the view and position to the adapter's OnItemClickListener.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

final class AnchorClickListener implements View.OnClickListener {
    private AnchorViewHolder holder;

    AnchorClickListener(AnchorViewHolder holder, AnchorAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.adapter.listener.OnItemClick(v, (Integer) v.getTag());
    }
}

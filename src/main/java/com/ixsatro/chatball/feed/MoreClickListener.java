/*
 * Handles a tap on the load-more row. When the adapter has a clickHandler, it calls actionListener
 * with the more text view, drops the last list item and rebinds the whole list.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    private MoreHolder holder;

    MoreClickListener(MoreHolder holder1, ViewModelAdapter adapter) {
        holder = holder1;
    }

    @Override
    public final void onClick(View view) {
        if (holder.adapter.clickHandler != null) {
            this.holder.adapter.actionListener.click(holder.moreView);
            this.holder.adapter.items.remove(holder.adapter.items.size() - 1);
            this.holder.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Forwards a tap on a message row to the adapter's clickHandler, along with the row's root layout
 * and the position that ViewModelAdapter stored as the tag. Nothing happens when no handler is
 * set.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {
    private NewsItemHolder holder;

    ItemClickListener2(NewsItemHolder holder1, ViewModelAdapter adapter) {
        holder = holder1;
    }

    @Override
    public final void onClick(View view) {
        if (holder.adapter.clickHandler != null) {
            this.holder.adapter.clickHandler.OnItemClick(holder.rootLayout, (int) view.getTag());
        }
    }
}

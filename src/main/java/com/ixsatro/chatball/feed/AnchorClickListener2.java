/*
 * Turns a tap on an anchor row into a call to the adapter's OnItemClickListener, passing the
 * tapped view and the position stored in its tag by onBindViewHolder.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

final class AnchorClickListener2 implements View.OnClickListener {
    private AnchorViewHolder2 holder;

    AnchorClickListener2(AnchorViewHolder2 holder, AnchorAdapter2 adapter) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.adapter.listener != null) {
            // The tag must be an Integer; onBindViewHolder sets it on itemLayout, the only view
            // this listener is attached to.
            this.holder.adapter.listener.OnItemClick(v, (Integer) v.getTag());
        }
    }
}

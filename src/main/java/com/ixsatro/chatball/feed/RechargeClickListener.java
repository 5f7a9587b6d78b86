/*
 * Handles a tap on a recharge row. It reads the row's position from the view's tag and hands the
 * matching offer to the adapter's listener, if one is set.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

final class RechargeClickListener implements View.OnClickListener {
    private RechargeAdapter adapter;

    RechargeClickListener(RechargeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the Integer position set in getView, so the view must carry it for the lookup
        // to work.
        Integer num = (Integer) view.getTag();
        if (this.adapter.listener != null) {
            this.adapter.listener.OnItemClick(this.adapter.rechargeItems.get(num.intValue()));
        }
    }
}

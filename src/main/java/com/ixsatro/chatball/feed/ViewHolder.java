package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;

/**
 * Views of one item_recharge row; a tap on the row goes to the adapter's itemClickHandler.
 */
final class ViewHolder {
    TextView nameView;
    TextView valueView;
    View divider;
    View itemView;

    ViewHolder(RechargeAdapter adapter, View view) {
        nameView = (TextView) view.findViewById(R.id.cb_charge);
        valueView = (TextView) view.findViewById(R.id.tv_charge);
        divider = view.findViewById(R.id.divider);
        itemView = view.findViewById(R.id.root);
        itemView.setOnClickListener(adapter.itemClickHandler);
    }
}

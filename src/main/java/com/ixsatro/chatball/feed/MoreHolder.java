/*
 * Holds the load-more row's text view and gives it a MoreClickListener, which reaches the adapter
 * through this holder.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;

/**
 * 更多holder
 */
public final class MoreHolder extends BaseViewHolder {
    final ViewModelAdapter adapter;
    /**
     * ViewModelAdapter.onBindViewHolder sets its text and position tag.
     */
    TextView moreView;

    public MoreHolder(ViewModelAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        moreView = (TextView) view.findViewById(R.id.itemMoreText);
        moreView.setOnClickListener(new MoreClickListener(this, adapter));
    }
}

/*
 * Section-title holder; it passes false for showedBottomShadow to the base, whatever the caller
 * asks.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;

final class TitleFeedHolder extends ItemViewHolder {
    TextView titleView;

    public TitleFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, false);
        titleView=(TextView)view.findViewById(R.id.txtTitle);
    }
}

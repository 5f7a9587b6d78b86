/*
 * Looks up a "forecast" row's views once at creation and forces its image to a square aspect
 * ratio. It sends the action button's clicks to the adapter's itemClickListener, and FeedAdapter3
 * tags that button with the bound item.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

final class ForecastHolder extends ItemViewHolder {
    TextView subtitleView;
    TextView titleView;
    SimpleDraweeView image;
    View actionView;

    public ForecastHolder(FeedAdapter3 adapter, View itemView) {
        super(adapter, itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        image.setAspectRatio(1);
        titleView= (TextView)itemView.findViewById(R.id.title_text);
        subtitleView= (TextView)itemView.findViewById(R.id.subtitle_text);
        actionView= itemView.findViewById(R.id.action_btn);
        actionView.setOnClickListener(adapter.itemClickListener);
    }
}

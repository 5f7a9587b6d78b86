/*
 * Base holder for feed rows: it looks up the views shared by the feed layouts and wires the
 * tappable ones to the adapter's single itemClickListener2, which must tell taps apart by view id.
 * Subclasses call this constructor first, then add their own views.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public class BaseFeedHolder extends ItemViewHolder {
    TextView titleView;
    /**
     * This is the only public field here; ImageFeedHolder and VideoFeedHolder each declare their
     * own imageView, which hides this one inside those classes.
     */
    public SimpleDraweeView imageView;
    SimpleDraweeView image2;
    TextView nameView;
    TextView timeView;
    TextView countView;
    ViewGroup giftView;
    ViewGroup shareView;
    ViewGroup detailView;
    ViewGroup extraView;
    TextView summaryView;

    public BaseFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
        titleView = (TextView) view.findViewById(R.id.feedItemTextContainer);
        imageView = (SimpleDraweeView) view.findViewById(R.id.feedItemAvatar);
        image2 = (SimpleDraweeView) view.findViewById(R.id.image2);
        nameView = (TextView) view.findViewById(R.id.viewMoreContent);
        timeView = (TextView) view.findViewById(R.id.timestamp);
        countView = (TextView) view.findViewById(R.id.count);
        giftView = (ViewGroup) view.findViewById(R.id.iconGift);
        shareView = (ViewGroup) view.findViewById(R.id.iconForward);
        detailView = (ViewGroup) view.findViewById(R.id.moreTag);
        extraView = (ViewGroup) view.findViewById(R.id.feedItemCompetitonContainer);
        summaryView = (TextView) view.findViewById(R.id.feedItemTitle);

        // The field names do not match the ids. In FeedClickListener, viewMoreContent toggles full
        // text, iconGift opens comments, iconForward starts a reward and moreTag opens the detail
        // page.
        nameView.setOnClickListener(adapter.itemClickListener2);
        giftView.setOnClickListener(adapter.itemClickListener2);
        shareView.setOnClickListener(adapter.itemClickListener2);
        detailView.setOnClickListener(adapter.itemClickListener2);
        image.setOnClickListener(adapter.itemClickListener2);
    }
}

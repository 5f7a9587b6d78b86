/*
 * Feed card for a shared link, adding the share image, title and container to the common feed
 * views. The container shares the adapter's click listener, whose share_view branch routes to the
 * tagged model's share_url.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class ShareViewHolder extends BaseFeedViewHolder {
    SimpleDraweeView sharePhoto;
    TextView shareTitle;
    ViewGroup shareContainer;

    public ShareViewHolder(FeedAdapter2 adapter, View itemView,boolean isMixItemView) {
        super(adapter, itemView,isMixItemView);
        sharePhoto = (SimpleDraweeView) itemView.findViewById(R.id.share_image);
        shareTitle = (TextView) itemView.findViewById(R.id.share_title);
        shareContainer = (ViewGroup) itemView.findViewById(R.id.share_view);
        shareContainer.setOnClickListener(adapter.clickListener);
    }
}

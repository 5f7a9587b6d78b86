/*
 * Image-post feed holder that adds the post image, a subtitle and a tappable content container.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class ImageFeedHolder extends BaseFeedHolder {
    /**
     * This field hides the base class's imageView (the avatar), so inside this class imageView
     * means the post image.
     */
    SimpleDraweeView imageView;
    TextView subtitleView;
    ViewGroup containerView;

    public ImageFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
        imageView = (SimpleDraweeView) view.findViewById(R.id.feedItemImage);
        subtitleView = (TextView) view.findViewById(R.id.imageTile);
        containerView = (ViewGroup) view.findViewById(R.id.itemContent);
        // Taps go through the shared listener, where the itemContent id opens the item's
        // share_url.
        containerView.setOnClickListener(adapter.itemClickListener2);
    }
}

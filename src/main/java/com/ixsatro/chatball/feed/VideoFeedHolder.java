/*
 * Video-post feed holder whose imageView hides the base avatar field and refers to the video
 * cover. A tap on the video container goes to itemClickListener2, where the videoView id opens the
 * video route with the item's video URL.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class VideoFeedHolder extends BaseFeedHolder {
    SimpleDraweeView imageView;
    ViewGroup containerView;

    public VideoFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
        imageView = (SimpleDraweeView) view.findViewById(R.id.videoCover);
        containerView = (ViewGroup) view.findViewById(R.id.videoView);
        containerView.setOnClickListener(adapter.itemClickListener2);
    }
}

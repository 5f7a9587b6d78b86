/*
 * Feed card for a video post, adding a cover image and a clickable container. Through the
 * adapter's shared listener, the container routes to the video screen with the tagged model's
 * video_url.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixsatro.chatball.R;

public final class VideoViewHolder extends BaseFeedViewHolder {
    SimpleDraweeView videoCover;
    ViewGroup videoContainer;

    public VideoViewHolder(FeedAdapter2 adapter, View itemView,boolean isMixItemView) {
        super(adapter, itemView,isMixItemView);
        videoCover = (SimpleDraweeView) itemView.findViewById(R.id.video_image);
        videoContainer = (ViewGroup) itemView.findViewById(R.id.video_view);
        videoContainer.setOnClickListener(adapter.clickListener);
    }
}

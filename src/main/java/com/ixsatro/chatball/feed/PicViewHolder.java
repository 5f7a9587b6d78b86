/*
 * Feed card with a container for post pictures; FeedAdapter2.bindImages empties and refills it on
 * each bind.
 */
package com.ixsatro.chatball.feed;

import android.view.View;
import android.view.ViewGroup;

import com.ixsatro.chatball.R;

public final class PicViewHolder extends BaseFeedViewHolder {
    ViewGroup picContainer;

    public PicViewHolder(FeedAdapter2 adapter, View v,boolean isMixItemView) {
        super(adapter, v,isMixItemView);
        picContainer = (ViewGroup) v.findViewById(R.id.pic_container);

    }
}

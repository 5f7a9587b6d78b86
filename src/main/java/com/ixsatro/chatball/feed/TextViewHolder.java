/*
 * Feed card with only the common feed views, used for text posts.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

public final class TextViewHolder extends BaseFeedViewHolder {


    public TextViewHolder(FeedAdapter2 adapter, View v,boolean isMixItemView) {
        super(adapter, v,isMixItemView);
    }
}

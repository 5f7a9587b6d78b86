/*
 * Minimal feed holder that skips BaseFeedHolder and keeps a single content view, with no click
 * listener attached.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

import com.ixsatro.chatball.R;

public final class SimpleFeedHolder extends ItemViewHolder {
    View contentView;

    public SimpleFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
        contentView = view.findViewById(R.id.feedItemContent);
    }
}

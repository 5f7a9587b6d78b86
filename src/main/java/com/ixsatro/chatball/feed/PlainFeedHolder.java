/*
 * Feed holder that uses only the shared views set up by BaseFeedHolder.
 */
package com.ixsatro.chatball.feed;

import android.view.View;

public final class PlainFeedHolder extends BaseFeedHolder {
    public PlainFeedHolder(FeedAdapter adapter, View view, boolean showedBottomShadow) {
        super(adapter, view, showedBottomShadow);
    }
}

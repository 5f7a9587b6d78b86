/*
 * Click listener that asks the feed manager to reload the feed stream, passing -1, when the
 * empty-view image is tapped; it ignores clicks on any other view.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.FeedManager;

final class FeedStreamClickListener implements View.OnClickListener {

    FeedStreamClickListener(FeedSquareFragment fragment) {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
		case R.id.empty_view_image:
			FeedManager.getInstance().tryGetFeedStream(-1);
			break;
		default:
			break;
        }
    }
}

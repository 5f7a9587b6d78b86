/*
 * Handles a click on a feed tab button: when the clicked button is the tab of the page already
 * shown, the fragment scrolls to the top and refreshes, passing false.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;
import android.widget.RadioGroup;

final class FeedTabReselectListener implements View.OnClickListener {

    private RadioGroup group;
    private FeedFragment fragment;

    FeedTabReselectListener(FeedFragment feedFragment, RadioGroup group) {
        fragment = feedFragment;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < this.group.getChildCount(); i++) {
            if (this.group.getChildAt(i) == v && fragment.currentPage == i) {
                fragment.scrollToTopAndRefresh(false);
            }
        }
    }
}

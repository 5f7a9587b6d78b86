/*
 * Treats a click on the tab that is already showing as a request to scroll that page to the top
 * and refresh it.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;
import android.widget.RadioGroup;

final class RankingTabClickListener implements View.OnClickListener {
    private RankingFragment fragment;
    private RadioGroup group;

    RankingTabClickListener(RankingFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    public final void onClick(View view) {
        for (int i = 0; i < this.group.getChildCount(); i++) {
            // A click on any other tab does nothing here; currentPage is only updated by
            // RankingPageSelectRunnable.
            if (this.group.getChildAt(i) == view && this.fragment.currentPage == i) {
                this.fragment.scrollToTopAndRefresh(false);
            }
        }
    }
}

/*
 * Switches the ranking pager to the page whose position matches the newly checked radio button.
 */
package com.ixsatro.chatball.fragment;

import android.widget.RadioGroup;

final class RankingTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private RankingFragment fragment;
    private RadioGroup group;

    RankingTabCheckListener(RankingFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int index = 0; index < this.group.getChildCount(); index++) {
            if (this.group.getChildAt(index).getId() == checkedId) {
                // The first child with the checked id wins, and false makes the pager jump without
                // a scroll animation; if no child matches, the pager is left alone.
                this.fragment.viewPager.setCurrentItem(index, false);
                return;
            }
        }
    }
}

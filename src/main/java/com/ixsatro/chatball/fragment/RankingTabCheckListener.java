package com.ixsatro.chatball.fragment;

import android.widget.RadioGroup;

final class RankingTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private RankingFragment fragment;
    private RadioGroup group;

    RankingTabCheckListener(RankingFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    /**
     * Finds the checked button's position among the group's children and shows that pager page
     * without animation. An id with no matching child is ignored.
     */
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        for (int i2 = 0; i2 < this.group.getChildCount(); i2++) {
            if (this.group.getChildAt(i2).getId() == i) {
                this.fragment.viewPager.setCurrentItem(i2, false);
                return;
            }
        }
    }
}

/*
 * Checked-change listener that turns a radio button into a pager page by child index. It scans the
 * group's children for the checked id and moves the pager to that index; if no child matches,
 * nothing happens.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

final class RadioPageListener implements RadioGroup.OnCheckedChangeListener {

    private ViewPager pager;

    RadioPageListener(RankingFragment fragment, ViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {

                pager.setCurrentItem(i);
                break;
            }
        }
    }
}

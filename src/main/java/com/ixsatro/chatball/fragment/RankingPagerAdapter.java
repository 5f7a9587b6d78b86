/*
 * Supplies the ranking pager with exactly three pages. It returns the fans, zan and rich fragments
 * the RankingFragment already holds instead of creating new ones, and any index other than 0 or 1
 * yields richFragment.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class RankingPagerAdapter extends FragmentPagerAdapter {
    private RankingFragment fragment;

    public RankingPagerAdapter(RankingFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    public final Fragment getItem(int i) {
        return i == 0 ? this.fragment.fansFragment : i == 1 ? this.fragment.zanFragment : this.fragment.richFragment;
    }

    public final int getCount() {
        return 3;
    }
}

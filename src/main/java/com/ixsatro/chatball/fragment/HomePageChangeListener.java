/*
 * Page listener for the home banner pager that reacts only to page selection, asking the fragment
 * to schedule its next automatic scroll; the scroll and scroll-state callbacks do nothing.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    private HomeFragment homeFragment;

    HomePageChangeListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        homeFragment.scheduleAutoScroll();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

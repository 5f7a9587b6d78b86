/*
 * Serves the feed fragment's two fixed pages to the view pager: position 0 returns the square
 * fragment and every other position returns the subscribe fragment, both read from the owning
 * FeedFragment.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class FeedPagerAdapter extends FragmentPagerAdapter {

    private FeedFragment fragment;

    public FeedPagerAdapter(FeedFragment feedFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragment = feedFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? fragment.squareFragment : fragment.subscribeFragment;
    }
}

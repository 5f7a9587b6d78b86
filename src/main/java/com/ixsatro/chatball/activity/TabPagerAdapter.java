/*
 * Supplies the four fragments of the tab pager. Positions 0, 1 and 2 return fragments the activity
 * already holds. Position 3 returns a new MineFragment for a signed-in user and a new
 * LoginAndRegistFragment otherwise, decided on each getItem call. FragmentPagerAdapter calls
 * getItem only when no fragment is attached for a position, so a later sign-in does not swap that
 * page by itself.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixsatro.chatball.fragment.LoginAndRegistFragment;
import com.ixsatro.chatball.fragment.MineFragment;
import com.ixsatro.chatball.managers.AppSecurityManager;

final class TabPagerAdapter extends FragmentPagerAdapter {
    private AppTabBarActivity activity;

    public TabPagerAdapter(final AppTabBarActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 4;
    }

    @Override
    public final Fragment getItem(final int position) {
        return (position == 0) ? activity.homeFragment : ((position == 1) ? activity.rankingFragment : ((position == 2) ? activity.feedFragment : (AppSecurityManager.isCertificated() ? new MineFragment() : new LoginAndRegistFragment())));
    }
}

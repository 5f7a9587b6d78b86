/*
 * Supplies the two pages of the login and register pager: a LoginFragment at position 0 and a
 * RegisterFragment at position 1, each built when the pager first needs it.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class LoginPagerAdapter extends FragmentPagerAdapter {
	public LoginPagerAdapter(LoginAndRegistFragment fragment, FragmentManager fm) {
		super(fm);
	}
	@Override
	public int getCount() {
		return 2;
	}
	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new LoginFragment();
		} else {
			return new RegisterFragment();
		}
	}
}

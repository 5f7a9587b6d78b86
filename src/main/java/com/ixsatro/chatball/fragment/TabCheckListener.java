/*
 * Moves the login and register pager to the page whose index matches the checked button's position
 * among the group's children. TabPageListener handles the other direction.
 */
package com.ixsatro.chatball.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

/**
 * @描述：登录、注册tab监听
 */
final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup radioGroup;
	private ViewPager pager;
	TabCheckListener(LoginAndRegistFragment fragment, RadioGroup radioGroup, ViewPager pager) {
		this.radioGroup = radioGroup;
		this.pager = pager;
	}
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
			if (this.radioGroup.getChildAt(i).getId() == id) {
				// Switches without animation and stops at the first id match.
				pager.setCurrentItem(i, false);
				break;
			}
		}
	}
}

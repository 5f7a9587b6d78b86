/*
 * Checks the radio button at the selected page's index, so the tabs follow pager swipes. Indexes
 * past the last button are ignored.
 */
package com.ixsatro.chatball.fragment;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.github.valrolio.giraffe.helper.Listeners;

/**
 * @描述：tab页面选中监听
 */
final class TabPageListener extends Listeners.OnPageChangeListener {
	private RadioGroup radioGroup;
	TabPageListener(LoginAndRegistFragment fragment, RadioGroup radioGroup) {
		this.radioGroup = radioGroup;
	}
	@Override
	public void onPageSelected(int i) {
		if (i >= radioGroup.getChildCount()) {
			return;
		}
		CompoundButton childAt = (CompoundButton) radioGroup.getChildAt(i);
		childAt.setChecked(true);
	}
}

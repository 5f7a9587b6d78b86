/*
 * Keeps a radio group in step with a pager: when page i is selected, the radio button at child
 * index i is checked. Pages past the last button are ignored.
 */
package com.ixsatro.chatball.fragment;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.github.valrolio.giraffe.helper.Listeners;

final class AnchorPageListener extends Listeners.OnPageChangeListener {
	private RadioGroup radioGroup;
	AnchorPageListener(RankingFragment fragment, RadioGroup radioGroup) {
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

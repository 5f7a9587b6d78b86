/*
 * Shows the soft keyboard for the chat input. InputClickListener posts it to the UI thread 100 ms
 * after opening the input row.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;

final class ShowInputRunnable implements Runnable {
	private InputClickListener owner;
	ShowInputRunnable(InputClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		UIHelper.showInputMethod(owner.fragment.query.id(R.id.et_chat).getView());
	}
}

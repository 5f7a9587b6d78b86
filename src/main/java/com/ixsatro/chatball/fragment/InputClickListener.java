/*
 * Opens the chat input when the chat hint is tapped after the room is joined. Banned users get a
 * toast instead. Otherwise the entry bar is replaced by the focused input row, the action bar is
 * raised by 60 dp, and the keyboard is shown later by ShowInputRunnable.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;

final class InputClickListener implements View.OnClickListener {
	final LiveVideoChatFragment fragment;
	InputClickListener(LiveVideoChatFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		// Taps made before a successful ConversationEvent sets joined do nothing.
		if (view.getId() == R.id.tv_chat_hint && fragment.joined) {
			if (fragment.isBanned()) {
				Toaster.show("您已被禁言");
				return;
			}
			fragment.query.id(R.id.tv_into_group).gone();
			fragment.query.id(R.id.rl_input).visible();
			fragment.query.id(R.id.et_chat).getView().requestFocus();
			//键盘顶起输入框，调整margin
			View actionBar = fragment.getActivity().findViewById(R.id.bl_action_bar);
			if (actionBar != null) {
				ViewGroup.LayoutParams layoutParams = actionBar.getLayoutParams();
				if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
					marginLayoutParams.bottomMargin = DeviceManager.getInstance().dp2px(60);
					actionBar.requestLayout();
				}
			}
			// The keyboard is requested 100 ms later, after the row has been made visible and
			// focused above.
			CoreApp.getInstance().runOnUiTread(new ShowInputRunnable(this), 100);
		}
	}
}

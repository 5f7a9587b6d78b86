/*
 * For rooms that are not closed, shows the chat input row while the layout is more than 75 dp
 * shorter than the screen, and hides it otherwise.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.view.SizeChangeListener;

/** 键盘高度监听 */
final class ResizeListener implements SizeChangeListener {
	private LiveVideoChatFragment fragment;
	ResizeListener(LiveVideoChatFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (fragment.anchorInfo == null) {
			return;
		}
		if (!"2".equals(fragment.anchorInfo.status)) {
			int keyHeight = 75;//虚拟键盘高度dp
			int realScreenHeight = DeviceManager.getInstance().getScreenHeightInPx();
			// Example: on a 1920 px screen with 75 dp at 225 px, heights of 1695 px or more count
			// as keyboard closed.
			if (h >= realScreenHeight - DeviceManager.getInstance().dp2px(keyHeight)) {
				fragment.query.id(R.id.rl_input).gone();
				// The entry bar comes back only once the room is joined.
				if (fragment.joined) {
					fragment.query.id(R.id.tv_into_group).visible();
				}
			} else {
				fragment.query.id(R.id.rl_input).visible();
				fragment.query.id(R.id.tv_into_group).gone();
			}
		}
	}
}

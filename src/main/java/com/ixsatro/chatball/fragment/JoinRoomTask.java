/*
 * Retries joining the anchor's chat room. LiveVideoChatFragment posts it 5000 ms after a failed
 * join and cancels it when its view is destroyed.
 */
package com.ixsatro.chatball.fragment;

import com.ixsatro.chatball.managers.IMManager;

final class JoinRoomTask implements Runnable {
	private LiveVideoChatFragment fragment;
	JoinRoomTask(LiveVideoChatFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		IMManager.getInstance().joinChatRoom(fragment.anchorInfo.char_room_id);
	}
}

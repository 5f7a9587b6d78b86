/*
 * Adds a heart each time a touch on the chat message list is released, when the hosting activity
 * is a LiveRoomActivity.
 */
package com.ixsatro.chatball.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ixsatro.chatball.activity.LiveRoomActivity;

final class HeartTouchListener implements View.OnTouchListener {
	private LiveVideoChatFragment fragment;
	HeartTouchListener(LiveVideoChatFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			if (fragment.getActivity() instanceof LiveRoomActivity) {
				((LiveRoomActivity) fragment.getActivity()).localAddHeart();
			}
		}
		// Returning true consumes every touch event, so the list's own touch handling, scrolling
		// included, does not run.
		return true;
	}
}

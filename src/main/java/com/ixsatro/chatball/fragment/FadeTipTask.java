/*
 * Fades the entrant avatar from full alpha to zero over 500 ms at a constant rate;
 * FadeAnimationListener then removes the view. LiveVideoChatFragment posts this task 2000 ms after
 * each entrant tip.
 */
package com.ixsatro.chatball.fragment;

import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import com.ixsatro.chatball.R;

final class FadeTipTask implements Runnable {
	final LiveVideoChatFragment fragment;
	FadeTipTask(LiveVideoChatFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		AlphaAnimation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new FadeAnimationListener(this));
		fragment.query.id(R.id.iv_enter_user_avatar).animate(animation);
		animation.start();
	}
}

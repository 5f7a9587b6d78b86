/*
 * Hides the entrant avatar with gone, which also frees its space, once the fade started by
 * FadeTipTask ends. Start and repeat need no action.
 */
package com.ixsatro.chatball.fragment;

import android.view.animation.Animation;

import com.ixsatro.chatball.R;

final class FadeAnimationListener implements Animation.AnimationListener {
	private FadeTipTask task;
	FadeAnimationListener(FadeTipTask task) {
		this.task = task;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		task.fragment.query.id(R.id.iv_enter_user_avatar).gone();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

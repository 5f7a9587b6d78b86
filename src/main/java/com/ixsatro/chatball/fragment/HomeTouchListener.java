package com.ixsatro.chatball.fragment;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements View.OnTouchListener {

    private HomeFragment homeFragment;

    HomeTouchListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Swipe-to-refresh is disabled during every touch and re-enabled only on ACTION_UP or ACTION_CANCEL.
        // Returning false leaves the event to the view itself.
        homeFragment.refreshLayout.setEnabled(false);
        switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
            homeFragment.refreshLayout.setEnabled(true);
			break;
		default:
			break;
        }
        return false;
    }
}

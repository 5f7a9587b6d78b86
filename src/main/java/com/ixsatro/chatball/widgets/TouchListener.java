/*
 * Feeds touches on the video surface to the gesture detector. On a finger-up the detector did not
 * consume, it applies any pending seek and hides the plus/minus seconds views after 500 ms.
 */
package com.ixsatro.chatball.widgets;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener  implements View.OnTouchListener {
	private VideoController2 controller;
	TouchListener(VideoController2 controller) {
		this.controller=controller;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (!(controller.gestureDetector.onTouchEvent(event))) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case 0:{
				return false;
			}
			// Action 1 is finger-up after masking. It falls through to the return false below.
			case 1:
				// A seekTarget of -1 means no pending seek. Message 4 applies the target and
				// resets it.
				if (controller.seekTarget >= 0) {
					controller.handler.removeMessages(4);
					controller.handler.sendEmptyMessage(4);
				}
				controller.handler.removeMessages(3);
				controller.handler.sendEmptyMessageDelayed(3, 500);
			case 2:
			case 3:
				return false;
			}
			return false;
		} else
			return true;
	}

}

package com.ixsatro.chatball.widgets;

import android.view.MotionEvent;
import android.view.View;

final class SingleTapTouchListener implements View.OnTouchListener
{
	SingleTapTouchListener(LiveVideoController controller)
	{
		this.controller = controller;
	}

	private LiveVideoController controller;

	public final boolean onTouch(View view, MotionEvent event)
	{
		// Only ACTION_UP is forwarded. Every other action returns false, so the event is not
		// consumed here.
		return ((event.getAction() == MotionEvent.ACTION_UP) && (this.controller.singleTapListener != null)) ? this.controller.singleTapListener.onSingleTapUp(event) : false;
	}
}

/*
 * Reacts to IM disconnections by posting a conflict StatusCodeEvent for error code -1014; every
 * other code, including -1023 which returns early, posts nothing.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMConnectionListener;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

final class IMConnectionListener implements EMConnectionListener {
	IMConnectionListener(IMManager im) { }

	@Override
	public final void onConnected() { }

	@Override
	public final void onDisconnected(int errorCode) {
		if (errorCode == -1023) {
			return;
		}
		
		if (errorCode == -1014) {
            EventBus.getDefault().post(StatusCodeEvent.conflict());
        }
	}
}

/*
 * Posts a ChatMessageAckEvent for the sent message whether sending succeeds or fails, so
 * subscribers get one notification per outcome, but the event itself carries no error code or
 * text; progress updates are ignored.
 */
package com.ixsatro.chatball.managers;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.ixsatro.chatball.event.ChatMessageAckEvent;

import de.greenrobot.event.EventBus;

final class MessageSendCallback implements EMCallBack {
	private EMMessage message;
	MessageSendCallback(IMManager im, EMMessage message) {
		this.message = message;
	}

	@Override
	public final void onError(int code, String error) {
		EventBus.getDefault().post(new ChatMessageAckEvent(message));
	}

	@Override
	public final void onSuccess() {
		EventBus.getDefault().post(new ChatMessageAckEvent(message));
	}

	@Override
	public final void onProgress(int progress, String status) { }
}

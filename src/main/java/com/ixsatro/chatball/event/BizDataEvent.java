/*
 * Base result event with a success flag and a message; its setters return this so calls can be
 * chained.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public class BizDataEvent extends BaseEvent{
	private String defaultMessage;
	private String message;
	private boolean ok;
	public BizDataEvent setDefaultMessage(String defaultMessage){
		this.defaultMessage = defaultMessage;
		return this;
	}

	public boolean isOk() {
		return ok;
	}

	public BizDataEvent setOk(boolean ok) {
		this.ok = ok;
		return this;
	}

	public String getMessage() {
		// A message that was set explicitly wins; otherwise the default message is returned, which
		// may also be null.
		return message==null?defaultMessage:message;
	}

	public BizDataEvent setMessage(String message) {
		this.message = message;
		return this;
	}
}

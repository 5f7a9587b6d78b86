/*
 * Reports a payment outcome. The type, success flag and message are fixed by the constructor,
 * while toBeConfirm can be set afterwards through a chainable setter.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;

public class PayResultEvent extends BaseEvent {
	private String type;
	private boolean ok;
	private String message;
	/**
	 * Stays false until setToBeConfirm is called.
	 */
	private boolean toBeConfirm;

	public boolean isToBeConfirm() {
		return toBeConfirm;
	}

	public PayResultEvent setToBeConfirm(boolean toBeConfirm) {
		this.toBeConfirm = toBeConfirm;
		return this;
	}

	public String getType() {
		return type;
	}

	public boolean isOk() {
		return ok;
	}

	public String getMessage() {
		return message;
	}

	public PayResultEvent(String type, boolean ok,String message) {
		this.type = type;
		this.ok = ok;
		this.message = message;
	}
}

/*
 * Carries the result of a request for the full anchor list: a success flag, an error message, the
 * parsed AnchorAllListBean, and the request and result offsets for paging. The offsets are strings
 * here, while the other list events use ints.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.AnchorAllListBean;

public class AnchorAllEvent extends BaseEvent{

	private String requestOffset;
	private String resultOffset;
	private boolean ok;
	/**
	 * getMessage returns this fixed failure text until setMessage replaces it, so a failed event
	 * has a message even when none was set.
	 */
	private String message = "获取列表失败，请稍后重试";
	private AnchorAllListBean data;

	public String getRequestOffset() {
		return requestOffset;
	}

	public void setRequestOffset(String requestOffset) {
		this.requestOffset = requestOffset;
	}

	public String getResultOffset() {
		return resultOffset;
	}

	public void setResultOffset(String resultOffset) {
		this.resultOffset = resultOffset;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public AnchorAllListBean getData() {
		return data;
	}

	public void setData(AnchorAllListBean data) {
		this.data = data;
	}
}

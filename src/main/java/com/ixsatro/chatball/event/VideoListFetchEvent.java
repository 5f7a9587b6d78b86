/*
 * Carries one page of the video list as an AnchorListBean, along with a success flag, a message
 * and integer request and result offsets for paging.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.AnchorListBean;

public class VideoListFetchEvent extends BaseEvent{

	private AnchorListBean data;
	private boolean ok;
	/**
	 * getMessage returns this default until setMessage replaces it, so a failed fetch has text to
	 * show without extra setup.
	 */
	private String message = "获取列表失败，请稍后重试";
	private int requestOffset;
	private int resultOffset;

	public AnchorListBean getData() {
		return data;
	}

	public void setData(AnchorListBean data) {
		this.data = data;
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

	public int getRequestOffset() {
		return requestOffset;
	}

	public void setRequestOffset(int requestOffset) {
		this.requestOffset = requestOffset;
	}

	public int getResultOffset() {
		return resultOffset;
	}

	public void setResultOffset(int resultOffset) {
		this.resultOffset = resultOffset;
	}
}

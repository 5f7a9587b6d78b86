/*
 * Carries one page of an anchor ranking: a success flag, a message with a fixed failure text as
 * default, the AnchorRankBean, and integer request and result offsets. isNoMoreData uses the
 * request offset to tell a load-more request from the first page.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.AnchorRankBean;

public class AnchorRankingEvent  extends BaseEvent{

	private int requestOffset;
	private int resultOffset;
	private boolean ok;
	private String message = "获取列表失败，请稍后重试";
	private AnchorRankBean data;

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

	public AnchorRankBean getData() {
		return data;
	}

	public void setData(AnchorRankBean data) {
		this.data = data;
	}


	//判断是否已经没有数据了，请求更多返回的数据为0时
	public boolean isNoMoreData(){
		// An offset above 1 counts as a load-more request. For example, offset 2 with 0 entries
		// gives true, while offset 1 with 0 entries gives false.
		if(getRequestOffset() > 1){
			// For such offsets, data and its result list must be set before this is called.
			return (data.result.size() == 0);
		}else{
			return false;
		}
	}
}

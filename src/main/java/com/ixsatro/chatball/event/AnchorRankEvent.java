/*
 * Carries one page of anchor-rank results with request and result offsets; the class is left open
 * so the load, page and refresh subclasses can share it.
 */
package com.ixsatro.chatball.event;

import com.github.valrolio.giraffe.event.BaseEvent;
import com.ixsatro.chatball.bean.AnchorRankBean;

public class AnchorRankEvent extends BaseEvent {
    private AnchorRankBean data;
    private String message = "获取列表失败，请稍后重试";
    private boolean ok;
    private int requestOffset;
    private int resultOffset;

    public AnchorRankBean getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public int getRequestOffset() {
        return this.requestOffset;
    }

    public int getResultOffset() {
        return this.resultOffset;
    }

    public boolean isNoMoreData() {
        // True only past the first page with an empty result: requestOffset 2 with no items gives
        // true, requestOffset 1 with no items gives false. When requestOffset is above 1, data
        // must be set, since data.result is read.
        return (this.requestOffset > 1) && (this.data.result.size() == 0);
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(AnchorRankBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setRequestOffset(int requestOffset) {
        this.requestOffset = requestOffset;
    }

    public void setResultOffset(int resultOffset) {
        this.resultOffset = resultOffset;
    }
}

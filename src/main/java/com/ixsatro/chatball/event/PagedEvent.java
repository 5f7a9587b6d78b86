/*
 * Extends ListEvent with paging state: the offset requested, the offset the result reports, and
 * whether more pages follow.
 */
package com.ixsatro.chatball.event;

public class PagedEvent<T>
        extends ListEvent<T> {
    /**
     * Starts true, so a page is assumed to have followers until setHasMore(false).
     */
    private boolean more = true;
    private int requestOffset;
    private int resultOffset;

    public int getRequestOffset() {
        return this.requestOffset;
    }

    public int getResultOffset() {
        return this.resultOffset;
    }

    public boolean hasMore() {
        return this.more;
    }

    public void setHasMore(boolean more) {
        this.more = more;
    }

    public void setRequestOffset(int requestOffset) {
        this.requestOffset = requestOffset;
    }

    public void setResultOffset(int resultOffset) {
        this.resultOffset = resultOffset;
    }
}

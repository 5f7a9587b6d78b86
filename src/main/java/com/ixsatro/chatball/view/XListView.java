package com.ixsatro.chatball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its listener for the next page when scrolled to its last row. A request is
 * asked once until stopLoadMore is called.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean loadingMore;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * This list has no pull-to-refresh header, so onRefresh is never asked for.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pullLoadEnable && !loadingMore && listener != null && firstVisibleItem > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

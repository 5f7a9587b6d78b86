/*
 * Shows a paged list of fans in a SuperRecyclerView fed by AnchorManager, with results arriving as
 * AnchorRankRefreshEvent on the main thread through EventBus. Pull-to-refresh, scroll-to-top and
 * retry each schedule a request, and load-more increments the shared page counter before
 * requesting. The event handler stops the spinners and binds the adapter. It manages the load-more
 * listener and shows errors. onViewCreated must run first: it looks up the views, builds the
 * adapter and moreListener, registers for events and requests page 1.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.AnchorRankRefreshEvent;
import com.ixsatro.chatball.feed.AnchorRankAdapter;
import com.ixsatro.chatball.listener.OnItemClickListener;
import com.ixsatro.chatball.managers.AnchorManager;

import de.greenrobot.event.EventBus;

/**
 * 粉丝
 */
public class FansFragment extends BaseFragment {
    private AQuery query;
    SuperRecyclerView recyclerView;
    AnchorRankAdapter adapter;
    /**
     * Page size is passed to AnchorManager as the string "20".
     */
    static String pageSize = "20";
    /**
     * One-based page counter shared by every request path; each scheduled runnable reads it when
     * it runs, not when it is queued.
     */
    int page = 1;
    /**
     * Created in onViewCreated but only attached once a page-1 result arrives, so load-more stays
     * off until the first page succeeds.
     */
    private OnMoreListener moreListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.anchor_ranking_fragment, container, false);
        query = new AQuery(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a destroyed view stops receiving
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The adapter is attached lazily on the first result, so the list stays empty until then; all
     * refresh and load-more spinners stop whatever the outcome.
     */
    public void onEventMainThread(AnchorRankRefreshEvent event) {
        if (recyclerView.getAdapter()==null) {
            recyclerView.setAdapter(adapter);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        recyclerView.setLoadingMore(false);
        recyclerView.hideMoreProgress();
        if (event.isOk()) {
            // A page-1 result re-attaches load-more with a threshold of 1, undoing any removal
            // after an earlier end of data. A later page reporting no more data shows a toast and
            // detaches it.
            if (event.getRequestOffset() == 1) {
                recyclerView.setupMoreListener(moreListener, 1);
            } else {
                if (event.isNoMoreData()) {
                    Toaster.show("没有更多内容了");
                    recyclerView.removeMoreListener();
                }
            }
            adapter.setData(event);
        } else {
            Toaster.show(event.getMessage());
            // On failure the message is toasted, and when the device reports no network the retry
            // button switches to the network-failure image.
            if (!DeviceManager.getInstance().hasNetwork()) {
                query.id(R.id.btn_retry).image(R.drawable.network_failed);
            }
        }
    }

    private OnItemClickListener adapterListener = new FansItemClickListener(this);

    /**
     * Always resets to page 1 and jumps to the top. Only a repeated tab selection shows the
     * spinner and schedules a page-1 request through CoreApp with the same 1000 delay argument as
     * the other paths.
     */
    public void onScrollToTopAndRefresh(boolean isSameSelection) {
        page = 1;
        recyclerView.getRecyclerView().getLayoutManager().scrollToPosition(0);
        if (isSameSelection) {
            recyclerView.getSwipeToRefresh().setRefreshing(true);
            CoreApp.getInstance().runOnUiTread(new Runnable() {
                @Override
                public void run() {
                    AnchorManager.getInstance().tryGetAnchorFansData("follower", page, pageSize);
                }
            }, 1000);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Retry reloads the current page value without resetting it. It shows the list,
                // hides the error layout and restores the refresh icon on the button.
                case R.id.btn_retry:
                    CoreApp.getInstance().runOnUiTread(new Runnable() {
                        @Override
                        public void run() {
                            AnchorManager.getInstance().tryGetAnchorFansData("follower", page, pageSize);
                        }
                    }, 1000);
                    query.id(R.id.superRecyclerView).visibility(View.VISIBLE);
                    query.id(R.id.rl_net_error).visibility(View.GONE);
                    query.id(R.id.btn_retry).image(R.drawable.refresh);
                    break;
            }
        }
    };

    /**
     * 刷新listener
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh restarts paging from page 1 before scheduling the request.
            page = 1;
            CoreApp.getInstance().runOnUiTread(new Runnable() {
                @Override
                public void run() {
                    AnchorManager.getInstance().tryGetAnchorFansData("follower", page, pageSize);
                }
            }, 1000);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (SuperRecyclerView) query.id(R.id.superRecyclerView).getView();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnchorRankAdapter(getActivity(), adapterListener);
        adapter.pager_type = "粉丝";
        query.id(R.id.btn_retry).clicked(clickListener);
        recyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recyclerView.setRefreshListener(refreshListener);
        moreListener = new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // page is incremented inside the delayed runnable, so two load-more calls within
                // the second both increment before requesting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        AnchorManager.getInstance().tryGetAnchorFansData("follower", page, pageSize);
                    }
                }, 1000);

            }
        };
        // Registers only after recyclerView and adapter exist, because the event handler
        // dereferences both; then page 1 is requested directly without delay.
        EventBus.getDefault().register(this);
        page = 1;
        AnchorManager.getInstance().tryGetAnchorFansData("follower", page, pageSize);

    }
}

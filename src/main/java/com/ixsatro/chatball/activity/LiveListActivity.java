/*
 * Shows a pull-to-refresh list of live rooms loaded page by page through LiveManager, whose
 * results come back as ListLoadEvent on the EventBus. resultOffset is the shared paging cursor: a
 * load at offset 0 replaces the adapter's data, any later offset appends, and each successful
 * result stores the offset the event reports for the next request. The activity receives results
 * and network changes only while it is registered with the bus, between onCreate and onDestroy.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.ListLoadEvent;
import com.ixsatro.chatball.feed.FeedAdapter3;
import com.ixsatro.chatball.managers.LiveManager;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LiveListActivity extends BaseActivity {



    private View emptyView;
    private ListView listView;
    private FeedAdapter3 adapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Paging cursor sent with each request; 0 means the next result replaces the whole list rather
     * than being appended to it.
     */
    int resultOffset = 0;
    /**
     * loading is cleared whenever a result arrives; emptyTipShown only records the last argument
     * given to setEmptyTipShown.
     */
    boolean emptyTipShown,loading;
    /**
     * Only the false case touches the view, hiding the refresh layout; passing true just records
     * the flag.
     */
    private void setEmptyTipShown(boolean shown) {
        emptyTipShown = shown;
        if (!shown) {
            aq.id(R.id.layout_refresh_view).gone();
        }
    }


    public void initView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new LiveListRefreshListener(this));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        listView = (ListView) findViewById(R.id.listview_data_view);
        listView.setOnScrollListener(new LiveListScrollListener(this));
        emptyView = findViewById(R.id.layout_empty_view);
        adapter = new FeedAdapter3();
        listView.setAdapter(adapter);
        setEmptyTipShown(true);
        emptyView.setOnClickListener(new LiveListClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("直播大厅");
        setContentView(R.layout.activity_live_list);
        initView();

        EventBus.getDefault().register(this);
        swipeRefresh.setRefreshing(true);
        // First page request; the spinner switched on above is switched off again by the
        // ListLoadEvent handler.
        LiveManager.getInstance().tryGetLiveListData(resultOffset);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DeviceNetworkChangeEvent event) {
        if (event.getDeviceManager().hasNetwork()) {
            // Resetting to 0 makes the reloaded page replace the current list instead of being
            // appended to it.
            resultOffset=0;
            LiveManager.getInstance().tryGetLiveListData(resultOffset);
        }
    }


    public void onEventMainThread(ListLoadEvent event) {
        aq.id(R.id.layout_refresh_view).gone();
        aq.id(R.id.tv_load_more).gone();
        loading = false;
        swipeRefresh.setRefreshing(false);
        if (event.isOk()) {
            List<ViewModelAble> data1 = event.getData();
            boolean hasData = data1.size() > 0;
            setEmptyTipShown(hasData);
            // Example: the first result at offset 0 fills the list; if it reports offset 20, the
            // next load appends. An empty appended page gets a "tip2" row, so the list ends with a
            // no-more message.
            if(resultOffset==0){
                    adapter.setData(data1);
            }else{
                if(!hasData) {
                    ViewModel tipViewModel = new ViewModel("tip2");
                    tipViewModel.setTitle("没有更多了");
                    data1.add(tipViewModel);
                }
                adapter.appendData(data1);
            }
            // On failure the cursor stays unchanged, so a retry requests the same page.
            resultOffset = event.getResultOffset();
        }else{
            Toaster.error(event.getMessage());
        }
        // The empty view follows the adapter's total count, not this page, so an empty later page
        // keeps the list visible.
        emptyView.setVisibility(adapter == null || adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }



}

/*
 * Shows the live-preview list in a swipe-refresh ListView, filled by LiveManager in pages keyed by
 * an offset. onCreate registers with EventBus and requests offset 0. Each ViewModelPageEvent then
 * arrives on the main thread and clears the loading state, updates hasMore and the offset, and
 * replaces or extends the adapter's rows. A network-restored event restarts the request from
 * offset 0, and onDestroy unregisters from EventBus.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.ViewModelPageEvent;
import com.ixsatro.chatball.feed.FeedAdapter3;
import com.ixsatro.chatball.managers.LiveManager;
import com.ixsatro.chatball.model.ViewModel;
import com.ixsatro.chatball.model.ViewModelAble;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AdvanceListActivity extends BaseActivity{

    private ListView listView;
    private ImageView emptyView;
    private FeedAdapter3 adapter;
    SwipeRefreshLayout refreshLayout;
    boolean loading;
    boolean hasMore;
    /**
     * Paging cursor sent with each request; a non-empty page replaces it with the result offset,
     * while an empty page leaves it unchanged.
     */
    int offset = 0;

    public void initView(){

        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new AdvanceListRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        listView = (ListView)findViewById(R.id.list_view);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        adapter = new FeedAdapter3();
        listView.setAdapter(adapter);

        emptyView =  (ImageView)findViewById(R.id.loading_image);
        emptyView.setOnClickListener(new AdvanceRefreshListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("直播预告");
        setContentView(R.layout.act_advance_list);
        initView();
        EventBus.getDefault().register(this);
        // The spinner stays on until the first page event turns it off.
        refreshLayout.setRefreshing(true);
        LiveManager.getInstance().tryGetAdvniceListData(offset);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DeviceNetworkChangeEvent e){
        //网络恢复时重新加载第一页
        if(e.getDeviceManager().hasNetwork()){
            offset = 0;
            LiveManager.getInstance().tryGetAdvniceListData(offset);
        }
    }

    /**
     * Hides both footer states and ends the refresh and loading flags before looking at the
     * outcome, so a failure also stops the spinner.
     */
    public void onEventMainThread(ViewModelPageEvent e) {
        aq.id(R.id.more_loading).gone();
        aq.id(R.id.more_failed).gone();
        refreshLayout.setRefreshing(false);
        loading = false;
        if (e.isOk()) {
            List<ViewModelAble> items = e.getData();
            if (items.size() > 0) {
                hasMore = true;
            } else {
                hasMore = false;
                aq.id(R.id.more_loading).gone();
            }
            // An empty page gets a single "tip2" row reading 没有更多了, added to the event's own list,
            // so the list ends with a marker instead of showing nothing new.
            if (items.size() == 0) {
                ViewModel vm = new ViewModel("tip2");
                vm.setTitle("没有更多了");
                items.add(vm);
            } else {
                offset = e.getResultOffset();
            }
            // offset was already updated above, so the choice uses the response's result offset. A
            // result offset of 0 replaces the rows and any other value appends them; for example,
            // a page returning result offset 20 is appended, and an empty page keeps the previous
            // offset.
            if(offset==0){
                adapter.setData(items);
            }
            else {
                adapter.appendData(items);
            }
        } else {
            Toaster.error(e.getMessage());
        }
        // A successful response always adds at least the tip row, so the placeholder image shows
        // only when a failure leaves the adapter with no rows.
        emptyView.setVisibility((adapter==null || adapter.getCount()==0) ? View.VISIBLE : View.GONE);
    }
}

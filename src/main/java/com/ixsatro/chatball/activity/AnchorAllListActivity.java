/*
 * Lists all anchors in a SuperRecyclerView with pull-to-refresh and load-more, paging with a
 * string cursor returned by the server. onCreate registers with EventBus and requests the first
 * page with an empty offset. Each AnchorAllListEvent updates the cursor and hands the whole event
 * to AnchorAdapter, and tapping a row opens AnchorActivity for that anchor. After a failed load,
 * tapping the load view retries with the current cursor.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.AnchorAllListEvent;
import com.ixsatro.chatball.feed.AnchorAdapter;
import com.ixsatro.chatball.listener.OnItemClickListener;
import com.ixsatro.chatball.managers.AnchorManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class AnchorAllListActivity extends BaseActivity {
    AnchorAdapter adapter;
    /**
     * The empty string marks the first page; after each success it holds the offset returned in
     * the result.
     */
    String offset = "";
    private OnMoreListener moreListener;
    SuperRecyclerView recyclerView;
    private AQuery emptyQuery;


    public void initView() {
        emptyQuery = new AQuery(this);
        recyclerView = (SuperRecyclerView) findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnchorAdapter(dataListener);
        emptyQuery.id(R.id.load_view).clicked(retryListener);
        recyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recyclerView.setRefreshListener(new AnchorRefreshListener(this));
        // Created here but attached only once a response for the first page succeeds.
        moreListener = new AnchorLoadMoreListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("全部主播");
        setContentView(R.layout.act_anchor_list);
        initView();
        EventBus.getDefault().register(this);
        AnchorManager.getInstance().tryGetAllAnchorData(offset);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AnchorAllListEvent e) {
        // The adapter is attached on the first response, whether that response succeeded or
        // failed.
        if(recyclerView.getAdapter()==null){
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setLoadingMore(false);
        recyclerView.hideMoreProgress();
        if (e.isOk()) {
            // A response for the empty offset enables load-more with a threshold of 1. A later
            // page with no items shows a toast and removes the listener, which stops paging.
            if("".equals(e.getRequestOffset())) {//第一页
                recyclerView.setupMoreListener(moreListener, 1);
            }
            else if(e.getData().result.list.size()==0){
                Toaster.show("没有更多内容了");
                recyclerView.removeMoreListener();
            }
            // The cursor is taken from every successful result, including an empty last page.
            offset = e.getData().result.offset;
            adapter.setData(e);
        } else {
            recyclerView.getSwipeToRefresh().setRefreshing(false);
            Toaster.show(e.getMessage());
            // The load view switches to the no-network image only when the device reports no
            // network; other failures leave its image as it was.
            if (!DeviceManager.getInstance().hasNetwork()) {
                emptyQuery.id(R.id.load_view).image(R.drawable.ic_error_no_network);
            }
        }
    }
    private OnItemClickListener dataListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // The row's anchor uid is passed as the anchorId query parameter, which AnchorActivity
            // reads back from the "url" extra.
            startActivity(new Intent(AnchorAllListActivity.this,AnchorActivity.class).putExtra("url","http://www.ballclub.example/anchor?anchorId="+adapter.getItem(position).uid));
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resets the load view to the loading image, then re-requests from the stored cursor.
            emptyQuery.id(R.id.load_view).image(R.drawable.ico_loading);
            AnchorManager.getInstance().tryGetAllAnchorData(offset);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event through MobclickAgent on every resume.
        MobclickAgent.onEvent(CoreApp.getInstance(), "110007");
    }
}

/*
 * Shows the user's subscribed anchors as a paged list. onResume asks UserManager for the page in
 * requestOffset. The result comes back as a UserAttendListEvent on the main thread through
 * EventBus, which is registered in onCreate and unregistered in onDestroy. The pull-to-refresh and
 * load-more listeners change requestOffset and loadingMore. The event handler reads both to stop
 * the spinners, undo a failed page step and decide whether more pages may be asked for.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.bean.AnchorInfo;
import com.ixsatro.chatball.event.UserAttendListEvent;
import com.ixsatro.chatball.feed.AnchorAdapter2;
import com.ixsatro.chatball.listener.OnItemClickListener;
import com.ixsatro.chatball.managers.UserManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class AnchorFormineActivity extends ActivityStack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我订阅的主播");
        setContentView(R.layout.activity_attend);
        // initView reads views through query, so query must exist before initView runs.
        query = new AQuery(this);
        initView();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always restarts at page 1, and the event handler then reinstalls the
            // load-more listener.
            requestOffset = 1;
            UserManager.getInstance().tryGetAttendAnchorListData(requestOffset);
        }
    };

    private OnMoreListener moreListener = new OnMoreListener() {
        @Override
        public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
            // loadingMore tells the event handler that a failed result came from a load-more, so
            // it can step the page back.
            loadingMore = true;
            requestOffset++;
            recyclerView.showMoreProgress();
            UserManager.getInstance().tryGetAttendAnchorListData(requestOffset);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lable_add:
                    // With no network the user gets an error toast instead of being sent to the
                    // main component's first tab.
                    if (DeviceManager.getInstance().hasNetwork()) {
                        Router.goComponent("main", "tabIndex", 0);
                    } else {
                        Toaster.error("网络连接异常，请重新连接网络");
                    }
                    break;
            }
        }
    };

    SuperRecyclerView recyclerView;
    AnchorAdapter2 adapter;
    private AQuery query;

    boolean loadingMore;
    public void initView() {
        recyclerView = (SuperRecyclerView) query.id(R.id.anchor_recycler_view).getView();
        LinearLayoutManager verticalLayout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(verticalLayout);
        // The adapter is not attached here; the first UserAttendListEvent attaches it to the
        // recycler view.
        adapter = new AnchorAdapter2(itemListener, this);

        recyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // This add image and hint text are the defaults; an offline failure replaces them with a
        // retry image and empty text.
        query.id(R.id.lable_add).image(R.drawable.btn_addattend);
        query.id(R.id.lable_content).text("快去订阅喜欢的主播，从此不再错过");
        recyclerView.setRefreshListener(refreshListener);
        query.id(R.id.lable_add).clicked(clickListener);


    }

    /**
     * Page number starts at 1; the event handler treats page 1 as a fresh first load.
     */
    int requestOffset = 1; // 页码


    private OnItemClickListener itemListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View clickView, int position) {
            switch (clickView.getId()) {
                case R.id.item_layout:
                    // position indexes the adapter's data, so the anchor clicked is the one whose
                    // id goes into the URL extra.
                    AnchorInfo anchorItem = adapter.getItem(position);
                    Intent in = new Intent(AnchorFormineActivity.this, AnchorActivity.class);
                    in.putExtra("url", "ixsatro://anchorPersonal?anchorId=" + anchorItem.anchor_id);
                    AnchorFormineActivity.this.startActivity(in);
                    break;
            }
        }
    };

    boolean hasError;
    public void onEventMainThread(UserAttendListEvent event){
        if (recyclerView.getAdapter() == null){
            recyclerView.setAdapter(adapter);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        // For any page but 1 the more-progress is hidden. Example: requestOffset is 3 after a
        // load-more, and the result for page 3 fails. requestOffset falls back to 2, so the next
        // load-more asks for 3 again.
        if(event.getRequestOffset() != 1){
            if(!event.isOk() && loadingMore && requestOffset == event.getRequestOffset()){
                requestOffset--;
            }
            loadingMore = false;
            recyclerView.hideMoreProgress();
        }

        if(event.isOk()){
            // This compares the field, not the event's page. Any successful page-1 load enables
            // load-more with a threshold of 1.
            if(requestOffset == 1){
                recyclerView.setupMoreListener(moreListener, 1);
            }else if (event.getData().result.size() == 0){
                Toaster.show("没有更多内容了");
                recyclerView.removeMoreListener();
            }
            adapter.setData(event);
            hasError = false;
        }else{
            // Only when the device is offline does the failure also clear the hint text and show
            // the retry image on the add button.
            if(!DeviceManager.getInstance().hasNetwork()){
                query.id(R.id.lable_content).text("");
                query.id(R.id.lable_add).image(R.drawable.btn_retry);
            }
            Toaster.show(event.getMessage());
            hasError = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests the page in requestOffset, which after load-more is the latest page
        // asked for rather than page 1.
        UserManager.getInstance().tryGetAttendAnchorListData(requestOffset);
        // Reports an analytics event with a fixed event id each time the screen resumes.
        MobclickAgent.onEvent(CoreApp.getInstance(), "150001");
    }
}

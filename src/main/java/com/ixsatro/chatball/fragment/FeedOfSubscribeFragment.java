/*
 * Shows the subscribed feed as a paged list with pull-to-refresh, a loading animation and an empty
 * state, driven by FeedManager.tryGetSubscribeFeedStream requests and SubscribeFeedPageEvent
 * replies on EventBus. Every reload path (first view, swipe, empty-image tap, scroll-to-top,
 * EmptyEvent, CommentModelEvent) passes -1, while loadMore passes the last resultOffset. The reply
 * handler resets all indicators and the loadingMore guard, replaces the list for a -1 request or
 * appends otherwise, and keeps the scroll listener installed only while the server reports more
 * pages. The fragment registers on EventBus in onViewCreated before its first request and
 * unregisters in onDestroyView.
 */
package com.ixsatro.chatball.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.CommentModelEvent;
import com.ixsatro.chatball.event.EmptyEvent;
import com.ixsatro.chatball.event.SubscribeFeedPageEvent;
import com.ixsatro.chatball.feed.FeedAdapter2;
import com.ixsatro.chatball.feed.ViewModelAdapter2;
import com.ixsatro.chatball.managers.FeedManager;
import com.ixsatro.chatball.managers.MessageManager;

import de.greenrobot.event.EventBus;

public class FeedOfSubscribeFragment extends FeedBaseFragment {
    /**
     * Offset from the last successful reply, sent by loadMore for the next page; the scroll
     * listener is installed only in the success branch right after this is set, so loadMore never
     * sends the initial -1.
     */
    private  int  resultOffset = -1;


    ////////////////////////////////////////////// View组件/////////////////////////////////
    AQuery query;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private ImageView emptyImage;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    private ViewModelAdapter2 adapter;
    public  int  type = 1;

    /**
     * 是否正在加载更多
     */
    boolean  loadingMore = false;

    public FeedOfSubscribeFragment(){
    }


    /**
     * Pages only when scrolling has stopped with the last row visible; e.g. with 20 rows,
     * getLastVisiblePosition() of 19 equals getCount()-1 and fires loadMore, while 18 does
     * nothing.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                if(!loadingMore){
                    if(view.getLastVisiblePosition()==view.getCount()-1){
                        // Set before the request and cleared only in the SubscribeFeedPageEvent
                        // handler, so a stopped scroll cannot fire a second request until a
                        // response arrives.
                        loadingMore = true;
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Asks for the page after resultOffset; because that request offset is not -1, the reply
     * handler appends it instead of replacing the list.
     */
    protected final void loadMore() {
        Log.d("FeedBaseFragment.onLoadMore ");
        FeedManager.getInstance().tryGetSubscribeFeedStream(resultOffset);
    }

    public boolean isLoadingMore() {
        return  loadingMore;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_base,container,false);
        query = new AQuery(view);
        return view;
    }

    /**
     * Tapping the empty image shows the loading image and reloads from the start; the page reply
     * hides the image again.
     */
    private  View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void  onClick(View v){
           loadingImage.setVisibility(View.VISIBLE);
           FeedManager.getInstance().tryGetSubscribeFeedStream(-1);
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Looks views up through the AQuery built in onCreateView, so onCreateView has to run
        // first.
        listView = query.id(R.id.abs_listview).getListView();

        emptyImage = query.id(R.id.empty_view_image).getImageView();
        emptyImage.setOnClickListener(clickListener);

        refreshLayout = (SwipeRefreshLayout) query.id(R.id.swip_refresh_layout).getView();
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FeedManager.getInstance().tryGetSubscribeFeedStream(-1);
            }
        });

        adapter = new FeedAdapter2();
        listView.setAdapter(adapter);


        loadingImage = query.id(R.id.global_loading_img).getImageView();
        // The loading image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        // Unregistered in onDestroyView, so replies that arrive after the view is gone do not
        // reach handlers that use its views.
        EventBus.getDefault().register(this);

        FeedManager.getInstance().tryGetSubscribeFeedStream(-1);

    }

    /**
     * Does nothing before onViewCreated has set listView; with refresh true it also reloads from
     * offset -1.
     */
    public void  onScrollToTopAndRefresh(boolean refresh){
        if(listView!=null){
            listView.smoothScrollToPosition(0);
            if(refresh){
                FeedManager.getInstance().tryGetSubscribeFeedStream(-1);
            }
        }
    }



    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    /**
     * Stops the animation first if it is running, so it restarts from its first frame, then
     * reloads the first page.
     */
    public void onEventMainThread(EmptyEvent event){
        if(loadingAnimation.isRunning()){
            loadingAnimation.stop();
        }
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        FeedManager.getInstance().tryGetSubscribeFeedStream(-1);
    }

    /**
     * Clears every loading indicator and the loadingMore guard whatever the outcome, so a failed
     * page does not block later scroll-triggered loads.
     */
    public void onEventMainThread(SubscribeFeedPageEvent event){
        refreshLayout.setRefreshing(false);
        loadingAnimation.stop();
        loadingImage.setVisibility(View.GONE);
        loadingMore = false;
        query.id(R.id.refresh_curtain).gone();
        if(event.isOk()){
            emptyImage.setVisibility(View.GONE);
            resultOffset = event.getResultOffset();
            // A -1 request is a full reload that replaces the data; an empty first page shows the
            // empty image and text instead of rows, and a non-empty one also asks MessageManager
            // to check for new messages.
            if(event.getRequestOffset()==-1){
                if(event.getData().size()<=0){
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyImage.setImageResource(R.mipmap.subscribe_empty);
                    adapter.setData(event.getData());
                    query.id(R.id.empty_view_text).visible().text("暂无订阅");
                }else{
                    query.id(R.id.empty_view_text).gone();
                    emptyImage.setVisibility(View.GONE);
                    adapter.setData(event.getData());
                    MessageManager.getInstance().tryCheckNewMessage();
                }
            }else{
                query.id(R.id.empty_view_text).gone();
                emptyImage.setVisibility(View.GONE);
                adapter.appendData(event.getData());
            }

            boolean  hasMore = event.hasMore();
            // With hasMore false the listener is removed, so no more pages load until a later
            // successful reply reports more.
            ListView listView = query.id(R.id.abs_listview).getListView();
            if(listView!=null){
                if(hasMore){
                    listView.setOnScrollListener(scrollListener);
                }else{
                    listView.setOnScrollListener(null);
                }
            }


        }else{
            // A failure is shown only while the fragment is visible and has no rows; otherwise the
            // existing list stays and no error appears.
            if(isVisible() && adapter.getCount()==0) {
                emptyImage.setVisibility(View.VISIBLE);
                Toaster.error(event.getMessage());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading image on each resume; this needs onViewCreated to have set
        // loadingImage.
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Any comment change reloads the subscribed feed from the start.
     */
    public void onEventMainThread(CommentModelEvent event){
        FeedManager.getInstance().tryGetSubscribeFeedStream(-1);
    }


}

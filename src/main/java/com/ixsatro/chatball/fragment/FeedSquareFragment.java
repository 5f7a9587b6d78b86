/*
 * Runs the same refresh and paging cycle for the square feed: requests go to
 * FeedManager.tryGetFeedStream and replies arrive as SquareFeedPageEvent. Scroll, swipe-refresh
 * and empty-image clicks are handled by SquareScrollListener, SquareRefreshListener and
 * FeedStreamClickListener, each built with this fragment. Unlike the subscribed feed, an empty
 * first page only clears the adapter and shows no empty-state text, and a SimpleEvent starts the
 * animated reload.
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
import com.ixsatro.chatball.event.SquareFeedPageEvent;
import com.ixsatro.chatball.event.SimpleEvent;
import com.ixsatro.chatball.feed.FeedAdapter;
import com.ixsatro.chatball.feed.ViewModelAdapter2;
import com.ixsatro.chatball.managers.FeedManager;

import de.greenrobot.event.EventBus;

public class FeedSquareFragment  extends FeedBaseFragment {
    /**
     * Offset from the last successful reply, sent by loadMore; it stays -1 until the first
     * success.
     */
    private int resultOffset = -1;

    ////////////////////////////////////////////// View组件/////////////////////////////////
    AQuery query;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private ImageView emptyImage;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    private ViewModelAdapter2 adapter;

    /**
     * 是否正在加载更多
     */
    boolean  loadingMore = false;

    public  FeedSquareFragment(){
    }


    /**
     * Installed on the list only while the last successful reply reported more pages.
     */
    private  AbsListView.OnScrollListener scrollListener = new SquareScrollListener(this);

    /**
     * Fetches the page after resultOffset; because the request offset is not -1, the reply handler
     * appends it.
     */
    protected final void loadMore() {
        Log.d("FeedBaseFragment.onLoadMore ");
        FeedManager.getInstance().tryGetFeedStream(resultOffset);
    }

    /**
     * Read access to the paging guard, which the page handler resets to false on every reply.
     */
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

    private  View.OnClickListener clickListener = new FeedStreamClickListener(this);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        listView = query.id(R.id.abs_listview).getListView();

        emptyImage = query.id(R.id.empty_view_image).getImageView();
        emptyImage.setOnClickListener(clickListener);

        refreshLayout = (SwipeRefreshLayout) query.id(R.id.swip_refresh_layout).getView();
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The spinner started by a swipe is stopped in the page handler, whether or not the reply
        // succeeded.
        refreshLayout.setOnRefreshListener(new SquareRefreshListener(this));

        adapter = new FeedAdapter();
        listView.setAdapter(adapter);


        loadingImage = query.id(R.id.global_loading_img).getImageView();
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        EventBus.getDefault().register(this);

        // The first load starts from offset -1, after EventBus registration.
        FeedManager.getInstance().tryGetFeedStream(-1);

    }

    /**
     * Does nothing before the view exists; with refresh true it reloads from -1.
     */
    public void  onScrollToTopAndRefresh(boolean refresh){
        if(listView!=null){
            listView.smoothScrollToPosition(0);
            if(refresh){
                FeedManager.getInstance().tryGetFeedStream(-1);
            }
        }
    }



    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Restarts the loading animation from its first frame and reloads the first page.
     */
    public void onEventMainThread(SimpleEvent event){
        if(loadingAnimation.isRunning()){
            loadingAnimation.stop();
        }
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        FeedManager.getInstance().tryGetFeedStream(-1);
    }

    /**
     * Resets the indicators and loadingMore on every reply; on success a -1 request replaces the
     * data and any other offset appends it.
     */
    public void onEventMainThread(SquareFeedPageEvent event){
        refreshLayout.setRefreshing(false);
        loadingAnimation.stop();
        loadingImage.setVisibility(View.GONE);
        loadingMore = false;
        query.id(R.id.refresh_curtain).gone();
        if(event.isOk()){
            emptyImage.setVisibility(View.GONE);
            resultOffset = event.getResultOffset();
            if(event.getRequestOffset()==-1){

                adapter.setData(event.getData());
            }else{

                adapter.appendData(event.getData());
            }

            boolean  hasMore = event.hasMore();
            ListView listView = query.id(R.id.abs_listview).getListView();
            if(listView!=null){
                if(hasMore){
                    listView.setOnScrollListener(scrollListener);
                }else{
                    listView.setOnScrollListener(null);
                }
            }


        }else{
            // Errors show only while the fragment is visible with an empty list.
            if(isVisible() && adapter.getCount()==0) {
                emptyImage.setVisibility(View.VISIBLE);
                Toaster.error(event.getMessage());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * A comment change reloads the square feed from the start.
     */
    public void onEventMainThread(CommentModelEvent event){
        FeedManager.getInstance().tryGetFeedStream(-1);
    }


}

/*
 * Builds the home list with a banner pager header, pull-to-refresh and a network-error image;
 * LiveManager.tryGetHomeListData loads all its data, and the data comes back as HomeTabEvent. The
 * banner auto-advances through autoScrollTask on CoreApp's shared handler: scheduleAutoScroll
 * removes any pending copy before posting it again 4 seconds later, and onPause removes it.
 * RoomIdEvent, and a DeviceNetworkChangeEvent that finds a network, each start a fresh load. All
 * wiring, the EventBus registration and the first request happen in onCreateView.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.HomeTabEvent;
import com.ixsatro.chatball.event.RoomIdEvent;
import com.ixsatro.chatball.feed.BannerPagerAdapter;
import com.ixsatro.chatball.feed.FeedAdapter3;
import com.ixsatro.chatball.managers.LiveManager;
import com.ixsatro.chatball.model.SlideViewModel;
import com.viewpagerindicator.PageIndicator;

import de.greenrobot.event.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    private View  rootView;
    /////////////////////////////////////////////header view///////////////////////
    private View headerView;
    ViewPager bannerPager;
    PageIndicator pageIndicator;
    ///////////////////////////////////////////listview//////////////////////
    private ListView listView;
    private FeedAdapter3 adapter;
    /////////////////////////////////////////////空页面///////////////////////
    View emptyView;
    ImageView networkImage;
    SwipeRefreshLayout  refreshLayout;
    /**
     * Created on the first non-empty banner and cleared in onDestroyView, so each new view builds
     * and attaches its own.
     */
    private BannerPagerAdapter bannerAdapter;
    public HomeFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home,container,false);
        emptyView = rootView.findViewById(R.id.empty_view_empty);
        networkImage = (ImageView) rootView.findViewById(R.id.empty_view_image);

        // Inflated without a parent because it is attached below as the list header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_view,null);
        pageIndicator = (PageIndicator) headerView.findViewById(R.id.pager_indicator);
        bannerPager = (ViewPager) headerView.findViewById(R.id.hero_pager);
        bannerPager.setOnTouchListener(new HomeTouchListener(this));
        pageIndicator.setOnPageChangeListener(new HomePageChangeListener(this));


        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.home_refresh_layout);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        listView = (ListView) rootView.findViewById(R.id.home_listview);
        // Adds the header before setAdapter, the order ListView has required on older platform
        // versions.
        listView.addHeaderView(headerView);

        adapter = new FeedAdapter3();
        listView.setAdapter(adapter);
        networkImage.setOnClickListener(new HomeEmptyClickListener(this));
        // Unregistered in onDestroyView, where the banner adapter is also dropped.
        EventBus.getDefault().register(this);
        LiveManager.getInstance().tryGetHomeListData();
        return  rootView;
    }



    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        bannerAdapter = null;
        super.onDestroyView();
    }

    /**
     * Shows the refresh spinner at once, posts HomeRefreshTask to the UI thread one second later,
     * and jumps to the top without animation; does nothing before the list exists.
     */
    public void  scrollToTopAndRefresh(){
        if(listView!=null){

            refreshLayout.setRefreshing(true);
            CoreApp.getInstance().runOnUiTread(new HomeRefreshTask(this),1000L);
            listView.setSelection(0);
        }
    }


    /**
     * Because it removes the task first, calls from onResume and from every banner update leave
     * only one copy posted by this method, due 4000 ms later.
     */
    final  void scheduleAutoScroll(){
        CoreApp.getInstance().getHandler().removeCallbacks(autoScrollTask);
        CoreApp.getInstance().getHandler().postDelayed(autoScrollTask, 4000L);
    }

    private Runnable autoScrollTask = new BannerLoopTask(this);


    /**
     * Every reply hides the empty view and stops the spinner; on success the banner header shows
     * only with at least one item, otherwise it is hidden and auto-scroll is cancelled, and the
     * body replaces the list data in both cases.
     */
    public  void onEventMainThread(HomeTabEvent event){
        emptyView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        if(event.isOk()){
            networkImage.setVisibility(View.GONE);
            headerView.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            SlideViewModel banner = event.getData().getBanner();
            // The banner shows only with at least one item. Its adapter is created once per view and
            // later responses only replace its data.
            if(banner!=null&&banner.getItems().size()>0){

                if(bannerAdapter==null){
                    bannerAdapter = new BannerPagerAdapter(getChildFragmentManager());
                    bannerPager.setAdapter(bannerAdapter);
                    pageIndicator.setViewPager(bannerPager);
                }
                bannerAdapter.setData(banner.getItems());
                // Moves back to the first banner page after each data change, and auto-scroll
                // restarts with a full 4-second delay.
                pageIndicator.setCurrentItem(0);
                scheduleAutoScroll();
            }else{
                headerView.findViewById(R.id.linearLayout).setVisibility(View.GONE);
                CoreApp.getInstance().getHandler().removeCallbacks(autoScrollTask);
            }
            adapter.setData(event.getData().getBody());
        }else{
            // On failure the image depends on connectivity: server-error art when the device has a
            // network, empty-index art when it doesn't; the image appears only if the list has no
            // rows, but the toast always shows.
            networkImage.setImageResource(DeviceManager.getInstance().hasNetwork()?R.mipmap.network_server_exper:R.mipmap.empty_index);
            if(adapter.getCount()==0){
                networkImage.setVisibility(View.VISIBLE);
            }
            Toaster.show(event.getMessage());
        }
    }

    public  void  onEventMainThread(RoomIdEvent event){
        LiveManager.getInstance().tryGetHomeListData();
    }

    /**
     * Reloads only when the change leaves the device with a network.
     */
    public  void  onEventMainThread(DeviceNetworkChangeEvent event){
        if(event.getDeviceManager().hasNetwork()){
            LiveManager.getInstance().tryGetHomeListData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner from advancing while paused; onResume schedules it again.
        CoreApp.getInstance().getHandler().removeCallbacks(autoScrollTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleAutoScroll();
    }
}

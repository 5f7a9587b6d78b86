/*
 * Paged ranking list for the consume ranking, shown in a SuperRecyclerView with pull-to-refresh
 * and load-more. onViewCreated sets up the list and adapter, registers with EventBus, and requests
 * page 1 from AnchorManager. Results arrive as AnchorRankLoadEvent in onEventMainThread, which
 * attaches the adapter on first use, stops every loading indicator, and then applies the data or
 * reports the error. The refresh, load-more, retry and delayed-load helpers are each built with
 * this fragment.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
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
import com.ixsatro.chatball.event.AnchorRankLoadEvent;
import com.ixsatro.chatball.feed.AnchorRankAdapter;
import com.ixsatro.chatball.managers.AnchorManager;

import de.greenrobot.event.EventBus;

public class RichFragment extends BaseFragment {

	SuperRecyclerView superRecyclerView;
	private AQuery query;
	private AnchorRankAdapter adapter;
	private OnMoreListener moreListener;
	/**
	 * Page size sent with every request as a string; because it is static, all instances share it.
	 */
	static String pageSize = "20";
	/**
	 * Page number that starts at 1; it is reset to 1 when the view is created and on
	 * scroll-to-top.
	 */
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.ranking_rich_main, container, false);

		query = new AQuery(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(AnchorRankLoadEvent event) {
		// The adapter is attached only when the first result arrives, so the list has no adapter
		// until then.
		if (superRecyclerView.getAdapter() == null) {
			superRecyclerView.setAdapter(adapter);
		}
		// Refresh, load-more and more-progress indicators are all stopped before the result is
		// checked, so they stop on failure too.
		superRecyclerView.getSwipeToRefresh().setRefreshing(false);
		superRecyclerView.setLoadingMore(false);
		superRecyclerView.hideMoreProgress();
		if (event.isOk()) {
			// A successful first page (offset 1) arms load-more with 1 as its second argument. A
			// later page flagged as having no more data shows a toast and removes load-more. In
			// both cases the data then goes to the adapter.
			if (event.getRequestOffset() == 1) {
				superRecyclerView.setupMoreListener(moreListener, 1);
			} else if (event.isNoMoreData()) {
				Toaster.show("没有更多内容了");
				superRecyclerView.removeMoreListener();
			}
			adapter.setData(event);
		} else {
			Toaster.show(event.getMessage());
			// On failure the message is shown as a toast, and when there is no network the retry
			// view switches to the network image.
			if (!DeviceManager.getInstance().hasNetwork()) {
				query.id(R.id.base_retry).image(R.drawable.sskid_network);
			}
		}

	}

	public void onScrollToTopAndRefresh(boolean valid) {

		// page is reset even when valid is false, so the next load starts from page 1 whether or
		// not a refresh starts now.
		page = 1;

		superRecyclerView.getRecyclerView().getLayoutManager().scrollToPosition(0);

		if (valid) {
			superRecyclerView.getSwipeToRefresh().setRefreshing(true);
			// The spinner shows at once, and the reload is posted to the UI thread through CoreApp
			// with a delay argument of 1000.
			CoreApp.getInstance().runOnUiTread(new RichLoadRunnable(this), 1000);
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		superRecyclerView = (SuperRecyclerView) query.id(R.id.super_recycler).getView();
		LinearLayoutManager layout = new LinearLayoutManager(getActivity());
		superRecyclerView.setLayoutManager(layout);
		adapter = new AnchorRankAdapter(getActivity());
		adapter.pager_type =  "土豪";
		query.id(R.id.base_retry).clicked(retryClickListener);
		page = 1;
		// Registering before the first request means a reply posted right away still reaches
		// onEventMainThread; onDestroyView unregisters.
		EventBus.getDefault().register(this);
		AnchorManager.getInstance().tryGetAnchorRichData("consume", page, pageSize);
		superRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		superRecyclerView.setRefreshListener(new RichRefreshListener(this));
		// This listener is only stored here; onEventMainThread installs it after a successful
		// first page.
		moreListener = new RichLoadMoreListener(this);

	}

	private View.OnClickListener retryClickListener = new RichRetryClickListener(this);
}

/*
 * Paged ranking list for the like ranking, shown in a SuperRecyclerView with pull-to-refresh and
 * load-more. onViewCreated finds the list, builds an adapter with an item-click listener,
 * registers with EventBus, and requests page 1 from AnchorManager. Results arrive as
 * AnchorRankPageEvent in onEventMainThread, which attaches the adapter on first use, stops the
 * loading indicators, and applies the data or reports the error. The refresh, load-more, retry,
 * item-click and delayed-load helpers are each built with this fragment.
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
import com.ixsatro.chatball.event.AnchorRankPageEvent;
import com.ixsatro.chatball.feed.AnchorRankAdapter;
import com.ixsatro.chatball.listener.OnItemClickListener;
import com.ixsatro.chatball.managers.AnchorManager;

import de.greenrobot.event.EventBus;

public class ZanFragment extends BaseFragment {

	SuperRecyclerView superRecyclerView;
	private AQuery query;
	/**
	 * Package-visible, unlike the private adapter in the rich list.
	 */
	AnchorRankAdapter adapter;
	private OnMoreListener moreListener;
	/**
	 * Page number that starts at 1; it is reset on view creation and on scroll-to-top.
	 */
	int page = 1;
	/**
	 * Static page size sent as a string and shared by all instances.
	 */
	static String pageSize = "20";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ranking_zan_main, container, false);
		query = new AQuery(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(AnchorRankPageEvent event) {
		// Attached only when the first result arrives, so the list has no adapter before then.
		if (superRecyclerView.getAdapter() == null) {
			superRecyclerView.setAdapter(adapter);
		}
		superRecyclerView.getSwipeToRefresh().setRefreshing(false);
		superRecyclerView.setLoadingMore(false);
		superRecyclerView.hideMoreProgress();
		if (event.isOk()) {
			// Load-more is armed on every success before the offset check. A first page arms it
			// again, and a later page with no more data removes it. Any other successful page
			// leaves it armed.
			superRecyclerView.setupMoreListener(moreListener, 1);
			if (event.getRequestOffset() == 1) {
				superRecyclerView.setupMoreListener(moreListener, 1);
			} else if (event.isNoMoreData()) {
				Toaster.show("没有更多内容了");
				superRecyclerView.removeMoreListener();
			}
			adapter.setData(event);
		} else {
			// On failure the message is shown as a toast, and without a network the retry view
			// switches to the network image.
			Toaster.show(event.getMessage());
			if (!DeviceManager.getInstance().hasNetwork()) {
				query.id(R.id.base_retry).image(R.drawable.sskid_network);
			}
		}
	}

	public void onScrollToTopAndRefresh(boolean valid) {

		// Reset even when valid is false, so the next load starts at page 1.
		page = 1;

		superRecyclerView.getRecyclerView().getLayoutManager().scrollToPosition(0);

		if (valid) {
			superRecyclerView.getSwipeToRefresh().setRefreshing(true);
			// The refresh spinner shows first, and then a ZanLoadRunnable is posted to the UI
			// thread with a delay argument of 1000.
			CoreApp.getInstance().runOnUiTread(new ZanLoadRunnable(this), 1000);
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Unlike the rich list, the view is found directly rather than through query, using the
		// zan_list_view id.
		superRecyclerView = (SuperRecyclerView) view.findViewById(R.id.zan_list_view);
		LinearLayoutManager layout = new LinearLayoutManager(getActivity());
		superRecyclerView.setLayoutManager(layout);
		// adapterListener is a field initialised when the fragment is built, so it already exists
		// when the adapter is created here.
		adapter = new AnchorRankAdapter(getActivity(), adapterListener);
		adapter.pager_type = "集赞";
		// Registered before the first request, so a reply reaches onEventMainThread; onDestroyView
		// unregisters.
		EventBus.getDefault().register(this);
		page = 1;
		AnchorManager.getInstance().tryGetAnchorZanData("like", page, pageSize);
		query.id(R.id.base_retry).clicked(retryClickListener);
		superRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		superRecyclerView.setRefreshListener(new ZanRefreshListener(this));
		// Only stored here; onEventMainThread installs it once a successful result arrives.
		moreListener = new ZanLoadMoreListener(this);

	}

	/**
	 * Item clicks in the list go to this listener, which is built with this fragment.
	 */
	private OnItemClickListener adapterListener = new ZanItemClickListener(this);

	/**
	 * Click handler for the retry view, built with this fragment when the fragment is constructed.
	 */
	private View.OnClickListener retryClickListener = new ZanRetryClickListener(
			this);
}

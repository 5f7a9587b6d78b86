/*
 * A blacklist screen fed from two sources. The DAO's local rows fill the adapter at once; then
 * IMManager's reply arrives as a BlackListEvent and replaces them. The activity subscribes to
 * EventBus in onCreate and unsubscribes in onDestroy.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.github.valrolio.giraffe.db.DBManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.BlackListEvent;
import com.ixsatro.chatball.feed.BlackListAdapter;
import com.ixsatro.chatball.managers.IMManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import de.greenrobot.event.EventBus;

/**
 * 黑名单: shows the local BlackList table at once, then the server copy that IMManager fetches
 * (pull to refresh, or a tap on the empty view, fetches it again).
 */
public class MineBlackListActivity extends BaseActivity {

	SuperRecyclerView recyclerView;
	private BlackListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("黑名单");
		setContentView(R.layout.activity_blacklist);
		recyclerView = (SuperRecyclerView) findViewById(R.id.blacklist_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		recyclerView.setRefreshListener(new BlackListRefreshListener(this));
		recyclerView.getEmptyView().setOnClickListener(new BlackListRefreshClickListener(this));
		adapter = new BlackListAdapter();
		// Local rows go in first, so the list is not blank while the server request runs.
		adapter.setData(DBManager.getInstance().getDaoSession().getBlackListDao().loadAll());
		recyclerView.setAdapter(adapter);

		// Registered before the request, so a reply that comes back quickly still reaches
		// onEventMainThread.
		EventBus.getDefault().register(this);
		// The spinner stays on until a BlackListEvent turns it off.
		recyclerView.setRefreshing(true);
		IMManager.getInstance().tryGetBlackList();
	}

	@Override
	protected void onDestroy() {
		// Unregistered here so that events stop reaching a destroyed screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread because of its onEventMainThread name, so views can
	 * be changed directly.
	 */
	public void onEventMainThread(BlackListEvent event) {
		recyclerView.setRefreshing(false);
		adapter.setData(event.getData());
	}
}

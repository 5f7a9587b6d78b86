/*
 * Recharge center open only to logged-in users: it shows the current golden-ball count in a list
 * header above the product list from GetProductListTask. Row clicks, swipe refresh and data
 * loading each go to their own listener. A UserInfoEvent refreshes the header count and ends any
 * running refresh spinner.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.RechargeAdapter;
import com.ixsatro.chatball.event.UserInfoEvent;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.managers.UserManager;
import com.ixsatro.chatball.task.GetProductListTask;

import de.greenrobot.event.EventBus;

public class RechargeActivity extends BaseActivity {

	private SwipeRefreshLayout refreshLayout;
	private AQuery headerQuery;
	RechargeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base class already has the flag during its own
		// onCreate.
		setAccessControl(true);
		super.onCreate(savedInstanceState);
		setTitle("充值中心");
		setContentView(R.layout.activity_recharge);
		// Without login the screen closes before any view setup, task or EventBus registration.
		if (!AppSecurityManager.isCertificated()) {
			finish();
			return;
		}

		ListView listView = aq.id(R.id.recharge_list).getListView();
		View header = LayoutInflater.from(this).inflate(
				R.layout.recharge_list_header, null, false);
		{
			headerQuery = new AQuery(header);
			// Concatenating with "" turns the count into a String for the text call.
			headerQuery.id(R.id.coin_count).text(
					"" + AppSecurityManager.getCurrentUser().property.golden_ball);
		}

		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(header);

		adapter = new RechargeAdapter();
		adapter.setOnItemClickListener(new RechargeItemClickListener(this));
		listView.setAdapter(adapter);

		refreshLayout = (SwipeRefreshLayout) aq.id(R.id.swipe_refresh_layout)
				.getView();
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new RechargeRefreshListener(this));
		GetProductListTask task = new GetProductListTask(this);
		task.setListener(new RechargeDataListener(this, task))
				.doTask();

		// Registering before tryFetchUserInfo means a UserInfoEvent from that fetch cannot arrive
		// unheard.
		EventBus.getDefault().register(this);
		UserManager.getInstance().tryFetchUserInfo();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(UserInfoEvent event) {
		headerQuery.id(R.id.coin_count).text(
				"" + AppSecurityManager.getCurrentUser().property.golden_ball);
		// A swipe refresh stays spinning until fresh user info arrives here.
		if(refreshLayout != null && refreshLayout.isRefreshing()){
			refreshLayout.setRefreshing(false);
		}
	}
}

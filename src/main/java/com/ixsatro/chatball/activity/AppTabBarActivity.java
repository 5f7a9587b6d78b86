/*
 * Main tabbed screen. A ViewPager of fragments is kept in step with a RadioGroup of tabs through
 * separate checked-change, page-change and adapter classes that are given this activity. On create
 * it also starts an update check and can open a page given by the tabIndex extra. It shows or
 * hides the feed badge from NoticeBadgeEvent, refreshes the current page on a quick second tap of
 * its tab, and exits the whole stack on a quick second back press.
 */
package com.ixsatro.chatball.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.event.NoticeBadgeEvent;
import com.ixsatro.chatball.fragment.FeedFragment;
import com.ixsatro.chatball.fragment.HomeFragment;
import com.ixsatro.chatball.fragment.RankingFragment;
import com.ixsatro.chatball.task.CheckUpdateTask;
import com.ixsatro.chatball.view.ResizeListenerRegistry;

import de.greenrobot.event.EventBus;

public class AppTabBarActivity extends ActivityStack {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("AppTabBarActivity.onCreate ");
		setContentView(R.layout.activity_tabbar);
		// The content layout is a ResizeListenerRegistry, so TabBarLayoutListener gets its size
		// changes.
		ResizeListenerRegistry content = ((ResizeListenerRegistry)aq.id(R.id.layout_content).getView());
		content.addResizeListener(new TabBarLayoutListener(this));
		new CheckUpdateTask(this).doTask();


		// The fragments are kept in fields so refreshOnDoubleTap can call them directly.
		homeFragment = new HomeFragment();
		rankingFragment = new RankingFragment();
		feedFragment = new FeedFragment();

		RadioGroup tabbarGroup = (RadioGroup) findViewById(R.id.radio_inifos);
		tabCount = tabbarGroup.getChildCount();
		// Clearing the selection first makes the later check of tab_game a real change, so the
		// checked-change listener fires for it.
		tabbarGroup.check(-1);

		aq.id(R.id.tab_game).clicked(tabClickListener);
		aq.id(R.id.tab_live).clicked(tabClickListener);

		viewPager = (ViewPager) findViewById(R.id.pager);
		// A limit of 3 keeps neighbouring pages alive instead of destroying them when they scroll
		// off screen.
		viewPager.setOffscreenPageLimit(3);
		tabbarGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this,tabbarGroup));
		viewPager.setAdapter(new TabPagerAdapter(this,getSupportFragmentManager()));

		// tabIndex 0, which is also the default, selects the first tab; any other value moves the
		// pager straight to that page without animation.
		int index = getIntent().getIntExtra("tabIndex", 0);

		if(index == 0){
            tabbarGroup.check(R.id.tab_game);
		}else{
			viewPager.setCurrentItem(index, false);
		}

		EventBus.getDefault().register(this);


	}

	/**
	 * Time of the last counted tap on the tab that is already current.
	 */
	long lastTabClickTime = 0;

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			refreshOnDoubleTap(AppTabBarActivity.this);
		}
	};

	// Two taps on the current tab within 500 ms scroll its page to the top and refresh it
	static void refreshOnDoubleTap(AppTabBarActivity activity) {
		int currentItem = activity.viewPager.getCurrentItem();
		// Taps count only when currentTab matches the pager's page. Example: taps at 1000 ms and
		// 1300 ms differ by 300, which is under 500, so the page refreshes. lastTabClickTime is
		// not updated on a refresh, so a third tap at 1450 ms also refreshes.
		if (activity.currentTab == currentItem) {
			long now = System.currentTimeMillis();
			if (now - activity.lastTabClickTime < 500) {
				// Only pages 0 and 1 have a refresh action; a double tap on any other page does
				// nothing.
				if (currentItem == 0) {
					activity.homeFragment.scrollToTopAndRefresh();
				} else if (currentItem == 1) {
					activity.rankingFragment.scrollToTopAndRefresh(true);
				}
			} else {
				activity.lastTabClickTime = now;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	ViewPager viewPager;
	HomeFragment homeFragment;
	FeedFragment feedFragment;
	RankingFragment rankingFragment;
	private int tabCount;
	int currentTab;

	public int getTabCount() {
		return tabCount;
	}

	private long lastBackTime;







	public void onEventMainThread(NoticeBadgeEvent event){
		// Empty text with isread "no" hides the badge; non-empty text shows it. Empty text with
		// isread "yes" shows an empty badge; any other combination leaves the badge unchanged.
		if(TextUtils.isEmpty(event.getShowText()) && event.getIsread().equals("no")){
			aq.id(R.id.tab_feed_badge).text("").gone();
		}else if(!TextUtils.isEmpty(event.getShowText())){
			aq.id(R.id.tab_feed_badge).text(event.getShowText()).visible();
		}else if(event.getIsread().equals("yes")){
			aq.id(R.id.tab_feed_badge).text("").visible();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 1500 ms close every activity. Only back is consumed here;
			// other keys get the default handling.
			if (System.currentTimeMillis() - lastBackTime > 1500) {
				// The first press only records the time. A second press within 1500 ms calls
				// finishAll, and a slower one restarts the window.
				Toaster.show("再按一次退出");
				lastBackTime = System.currentTimeMillis();
			} else {
				finishAll();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("AppTabBarActivity.onNewIntent ");
	}
}

/*
 * Ranking screen that holds three list pages (fans, zan and rich) in a ViewPager and keeps them in
 * step with a radio group of tabs. onViewCreated creates the three child fragments, gives the
 * pager an adapter, and wires the tab check, page change and tab click listeners, each of which
 * receives this fragment and the radio group. scrollToTopAndRefresh hands the call to the child
 * that matches the current page. It depends on the pager and children that onViewCreated sets, so
 * it must not be called before that.
 */
package com.ixsatro.chatball.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.androidquery.AQuery;
import com.ixsatro.chatball.R;

public class RankingFragment extends BaseFragment {

	ViewPager viewPager;
	FansFragment fansFragment;
	ZanFragment zanFragment;
	RichFragment richFragment;
	private AQuery query;
	int currentPage;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ranking_main, container, false);
		query = new AQuery(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// These three instances are the ones scrollToTopAndRefresh calls into, so they are created
		// here together with the pager setup.
		fansFragment = new FansFragment();
		zanFragment = new ZanFragment();
		richFragment = new RichFragment();
		viewPager = (ViewPager) query.id(R.id.ranking_viewpager).getView();
		RadioGroup radioGroup = (RadioGroup) query.id(R.id.md_radiogroup).getView();
		viewPager.setAdapter(new RankingPagerAdapter(this, getFragmentManager()));
		radioGroup.setOnCheckedChangeListener(new RankingTabCheckListener(this, radioGroup));
		// Stores the page the pager shows right after its adapter is set, as the starting value of
		// currentPage.
		currentPage = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(new RankingPageChangeListener(this, radioGroup));

		// One listener instance is shared by all three tab views.
		RankingTabClickListener clickListener = new RankingTabClickListener(this, radioGroup);
		query.id(R.id.md_fans).clicked(clickListener);
		query.id(R.id.md_zan).clicked(clickListener);
		query.id(R.id.md_rich).clicked(clickListener);
	}

	/**
	 * Page 0 goes to fans, page 1 to zan, and any other index, for example 2, to rich; the refresh
	 * flag is passed through unchanged.
	 */
	public void scrollToTopAndRefresh(boolean refresh) {
		int currentItem = viewPager.getCurrentItem();
		if (currentItem == 0) {
			fansFragment.onScrollToTopAndRefresh(refresh);
		} else if (currentItem == 1) {
			zanFragment.onScrollToTopAndRefresh(refresh);
		} else {
			richFragment.onScrollToTopAndRefresh(refresh);
		}
	}
}

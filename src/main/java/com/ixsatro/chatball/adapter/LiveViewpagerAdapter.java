/*
 * Shows a list of LiveListPager pages in a ViewPager, with each pager's own view used as the
 * page's key object.
 */
package com.ixsatro.chatball.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixsatro.chatball.view.LiveListPager;

import java.util.List;

public class LiveViewpagerAdapter extends PagerAdapter {
	
	/**
	 * The list is kept as passed, not copied, so outside changes change the page count.
	 */
	private List<LiveListPager> mPagers;

	public LiveViewpagerAdapter(List<LiveListPager> mPagers) {
		super();
		this.mPagers = mPagers;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return mPagers != null ? mPagers.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity works because instantiateItem returns the page view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mPagers.get(position).getView());
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mPagers.get(position).getView());  
		// onResume runs each time the page is instantiated, after its view has been added to the
		// pager.
		mPagers.get(position).onResume((ViewPager) container);
		return mPagers.get(position).getView();
	}
}

/*
 * Click listener for the home screen's empty state: it asks the live manager to fetch the home
 * list again, then shows the empty view and hides the network image on the shared fragment.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.ixsatro.chatball.managers.LiveManager;

final class HomeEmptyClickListener implements View.OnClickListener {

    private HomeFragment homeFragment;

    HomeEmptyClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LiveManager.getInstance().tryGetHomeListData();
        homeFragment.emptyView.setVisibility(View.VISIBLE);
		homeFragment.networkImage.setVisibility(View.GONE);
    }
}

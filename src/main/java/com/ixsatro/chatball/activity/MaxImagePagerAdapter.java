/*
 * Supplies one MaxImageFragment per entry of the activity's images array, passing the entry as the
 * "image" argument. As a FragmentStatePagerAdapter, it lets off-screen pages be destroyed with
 * their state saved, and getItem builds a new fragment whenever the pager needs a page again.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixsatro.chatball.fragment.MaxImageFragment;

final class MaxImagePagerAdapter extends FragmentStatePagerAdapter {
    private MaxImageActivity activity;

    public MaxImagePagerAdapter(MaxImageActivity maxImageActivity, FragmentManager fm) {
        super(fm);
        this.activity = maxImageActivity;
    }

    @Override
    public final int getCount() {
        // images must be set before the pager asks for the count, which follows its length.
        return activity.images.length;
    }


    @Override
    public final Fragment getItem(int position) {
        MaxImageFragment fragment = new MaxImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", activity.images[position]);
        fragment.setArguments(bundle);
        return fragment;
    }
}

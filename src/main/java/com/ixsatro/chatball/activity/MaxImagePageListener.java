/*
 * Keeps the image viewer's page counter in step with the pager by showing the one-based position
 * over the total on each selection; selecting index 2 of 5 images shows "3/5". Scroll callbacks
 * are ignored.
 */
package com.ixsatro.chatball.activity;

import android.support.v4.view.ViewPager;

import com.ixsatro.chatball.R;

final class MaxImagePageListener implements ViewPager.OnPageChangeListener {

    private MaxImageActivity activity;

    MaxImagePageListener(MaxImageActivity maxImageActivity) {
        this.activity = maxImageActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.aq.id(R.id.pager_num).text((position + 1) + "/" + activity.images.length);
    }
}

/*
 * Runnable that moves the home banner one page forward, wrapping back to the first page after the
 * last. It moves the page through the fragment's page indicator rather than the pager, and it logs
 * and swallows any exception the indicator throws.
 */
package com.ixsatro.chatball.fragment;

import com.github.valrolio.giraffe.core.Log;

final class BannerLoopTask implements Runnable {

    private HomeFragment homeFragment;

    BannerLoopTask(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final void run() {
        if (homeFragment.bannerPager != null && homeFragment.bannerPager.getAdapter() != null) {
            int bannerCount = homeFragment.bannerPager.getAdapter().getCount();
            if (bannerCount > 0) {


                int current = homeFragment.bannerPager.getCurrentItem();
                // Example: with 4 banners and page 3 showing, (3 + 1) % 4 gives 0, so the loop
                // wraps to the first banner; a count of zero is skipped above because the modulo
                // would divide by zero.
                int finalScroll = (current + 1) % bannerCount;
                try {
                    homeFragment.pageIndicator.setCurrentItem(finalScroll);
                } catch (Exception e) {
                    Log.e("HomeFragment.startLoop error ", e);
                }
            }
        }
    }
}

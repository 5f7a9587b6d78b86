// Stand-in for ViewPagerIndicator (com.viewpagerindicator): an indicator of a ViewPager's pages.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    /** Moves the bound pager to the item. */
    void setCurrentItem(int item);

    /** Gets the bound pager's page events. */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}

/*
 * Maps the checked tab of the bottom radio group to a page of the activity's view pager, logging
 * an analytics event through MobclickAgent before switching. Pages 0 to 3 follow the order game,
 * live, discover, me, which matches the four slots of TabPagerAdapter. The false argument switches
 * pages without a scroll animation, and unknown ids change nothing.
 */
package com.ixsatro.chatball.activity;

import android.widget.RadioGroup;

import com.ixsatro.chatball.R;
import com.umeng.analytics.MobclickAgent;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private AppTabBarActivity activity;

    TabCheckedListener(final AppTabBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        switch (checkedId) {
            case R.id.tab_game:
                MobclickAgent.onEvent(activity,"30001");
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_live:
                MobclickAgent.onEvent(activity, "30002");
                activity.viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_discover:
                MobclickAgent.onEvent(activity, "30003");
                activity.viewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_me:
                MobclickAgent.onEvent(activity, "30003");
                activity.viewPager.setCurrentItem(3, false);
                break;
        }
    }
}

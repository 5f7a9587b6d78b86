/*
 * Keeps the ranking tab group in step with the pager. When a page is selected it checks the
 * matching radio button and logs an analytics event for that page. It then posts a runnable that
 * records the page as the fragment's current page.
 */
package com.ixsatro.chatball.fragment;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Listeners;
import com.umeng.analytics.MobclickAgent;

final class RankingPageChangeListener extends Listeners.OnPageChangeListener {
    final RankingFragment fragment;
    private RadioGroup group;

    RankingPageChangeListener(RankingFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    public final void onPageSelected(int page) {
        // A page index at or past the tab count is ignored entirely: no check, no event and no
        // current-page update.
        if (page < this.group.getChildCount()) {
            ((CompoundButton) this.group.getChildAt(page)).setChecked(true);
            // Pages 0 and 1 each have their own event id, and every later page shares the third.
            if (page == 0) {
                MobclickAgent.onEvent(CoreApp.getInstance(), "130001");
            } else if (page == 1) {
                MobclickAgent.onEvent(CoreApp.getInstance(), "130002");
            } else {
                MobclickAgent.onEvent(CoreApp.getInstance(), "130003");
            }
            CoreApp.getInstance().runOnUiTread(new RankingPageSelectRunnable(this, page));
        }
    }
}

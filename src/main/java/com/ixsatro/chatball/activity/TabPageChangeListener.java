/*
 * Keeps the tab bar and the activity's current-tab field in step with swipes on the view pager.
 * The selected index is posted for storage through TabPageSelectRunnable, and the radio child at
 * the same index is checked.
 */
package com.ixsatro.chatball.activity;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Listeners;

final class TabPageChangeListener extends Listeners.OnPageChangeListener {
    final AppTabBarActivity activity;
    private RadioGroup group;

    TabPageChangeListener(final AppTabBarActivity activity, final RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onPageSelected(final int n) {
        CoreApp.getInstance().runOnUiTread(new TabPageSelectRunnable(this, n));
        // Skips a page index that has no matching radio child. The child at each index must be a
        // CompoundButton or the cast fails, and checking it also notifies TabCheckedListener,
        // which selects the same page.
        if (n < group.getChildCount()) {
            ((CompoundButton)group.getChildAt(n)).setChecked(true);
        }
    }
}

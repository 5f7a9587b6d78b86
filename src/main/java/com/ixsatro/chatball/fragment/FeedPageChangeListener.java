/*
 * Keeps the feed tab radio buttons in step with the pager: selecting a page checks the button at
 * the same index, then records the page on the fragment.
 */
package com.ixsatro.chatball.fragment;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.helper.Listeners;
import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.managers.AppSecurityManager;

final class FeedPageChangeListener extends Listeners.OnPageChangeListener {

    private RadioGroup group;
    final FeedFragment fragment;

    FeedPageChangeListener(FeedFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions past the last radio button are ignored, so no button is checked and
        // currentPage keeps its old value.
        if (position < group.getChildCount()) {
            CompoundButton button = (CompoundButton) group.getChildAt(position);
            button.setChecked(true);

            // Page 1 opens login for a user without certification, but the selection and page
            // update still go ahead.
            if (position == 1) {
                if (!AppSecurityManager.getInstance().isCertificated()) {
                    Router.goComponent("login");
                }
            }
            // The page is recorded through a posted runnable on the UI thread rather than written
            // here directly.
            CoreApp.getInstance().runOnUiTread(new FeedPageSelectRunnable(this, position));
        }
    }
}

/*
 * Maps a checked radio button to its pager page by finding the group child whose view id matches
 * the checked id, then switches the pager without smooth scrolling.
 */
package com.ixsatro.chatball.fragment;

import android.widget.RadioGroup;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.AppSecurityManager;

final class FeedTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private FeedFragment fragment;
    private RadioGroup group;

    FeedTabCheckListener(FeedFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int position) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == position) {
                // the subscribe tab requires a logged-in user
                if (i == 1) {
                    if (!AppSecurityManager.getInstance().isCertificated()) {
                        // Re-checks the square tab and unchecks the other, so the tabs match the
                        // page that stays shown while login opens.
                        fragment.query.id(R.id.rb_standSquare).checked(true);
                        fragment.query.id(R.id.rb_myself).checked(false);
                        Router.goComponent("login");
                        return;
                    }
                }
                fragment.viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

}

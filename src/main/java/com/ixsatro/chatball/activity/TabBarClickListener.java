/*
 * Routes taps on the game and live tabs to AppTabBarActivity.refreshOnDoubleTap with the same
 * activity in both cases, and ignores taps on any other view id. Switching tabs is done by
 * TabCheckedListener.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.ixsatro.chatball.R;

final class TabBarClickListener implements View.OnClickListener {
    private AppTabBarActivity activity;

    TabBarClickListener(final AppTabBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tab_game:
                AppTabBarActivity.refreshOnDoubleTap(activity);
                break;
            case R.id.tab_live:
                AppTabBarActivity.refreshOnDoubleTap(activity);
                break;
        }
    }
}

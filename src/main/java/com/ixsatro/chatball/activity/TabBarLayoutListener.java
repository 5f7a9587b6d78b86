/*
 * Shows the post and canvas views while the layout is nearly the full screen height, and removes
 * them from the layout with gone() when it is shorter.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.view.SizeChangeListener;

final class TabBarLayoutListener implements SizeChangeListener {
    private AppTabBarActivity activity;

    TabBarLayoutListener(final AppTabBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldw, final int oldh) {
        final DeviceManager instance = DeviceManager.getInstance();
        // The cut-off is the screen height minus 75 dp. For example, on a 1920 px screen at 3x
        // density the cut-off is 1920 - 225 = 1695 px, so a height of 1700 shows the views and
        // 1200 hides them.
        if (height >= instance.getScreenHeightInPx() - instance.dp2px(75.0f)) {
            activity.aq.id(R.id.rl_post_shine).visible();
            activity.aq.id(R.id.canvas_view).visible();
        }
        else {
            activity.aq.id(R.id.rl_post_shine).gone();
            activity.aq.id(R.id.canvas_view).gone();
        }
    }
}

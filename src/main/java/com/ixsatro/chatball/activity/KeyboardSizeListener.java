/*
 * Resets the comment input to plain commenting whenever the observed height suggests the keyboard
 * has closed, clearing its reply tag and hint.
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.view.SizeChangeListener;

final class KeyboardSizeListener implements SizeChangeListener {
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        DeviceManager dm = DeviceManager.getInstance();
        // Example: with a 1920px screen and 75dp at 225px (density 3), any height of 1695px or
        // more counts as hidden.
        boolean hidden = h >= dm.getScreenHeightInPx() - dm.dp2px(75.0F);
        if (hidden) {
            this.activity.aq.id(R.id.edit_forecast_content).tag(null).getEditText().setHint("我来评论几句...");
        }
    }

    KeyboardSizeListener(LiveForecastActivity activity) {
        this.activity = activity;
    }

    private LiveForecastActivity activity;
}

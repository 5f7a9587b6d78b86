/*
 * Handles taps on the live list's empty view by routing to the forecast list and closing this
 * activity; clicks on other views are ignored.
 */
package com.ixsatro.chatball.activity;

import android.view.View;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;

final class LiveListClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.layout_empty_view) {
            Router.go("ixsatro://forecastList");
            this.activity.finish();
        }
    }

    LiveListClickListener(LiveListActivity activity) {
        this.activity = activity;
    }

    private LiveListActivity activity;
}

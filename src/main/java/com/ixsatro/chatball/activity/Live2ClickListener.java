package com.ixsatro.chatball.activity;

import android.view.View;
import android.widget.CheckBox;

import com.ixsatro.chatball.R;

final class Live2ClickListener implements View.OnClickListener{
    private LiveVideo2Activity activity;

    Live2ClickListener(LiveVideo2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stands apart from the chain below and loads the split-screen url only when a webView
        // exists.
        if (v.getId() == R.id.wab_link && activity.webView != null) {
            activity.webView.loadUrl(activity.roomInfo.split_screen_info.url);
        }
        if (v.getId() == R.id.iv_back) {
            activity.finish();
        } else if (v.getId() == R.id.rba_play) {
            // With the control bar collapsed, a play tap opens it; once it is open, the tap adds a
            // heart instead.
            if (!activity.aq.id(R.id.rba_fvc).getCheckBox().isChecked()) {
                activity.toggleLiveControlBar(true);
            } else {
                activity.localAddHeart();
            }
        } else if (v.getId() == R.id.rba_fvc) {
            activity.toggleLiveControlBar(((CheckBox) v).isChecked());
        } else if (v.getId() == R.id.brd_touch_view) {
            activity.toggleLiveControlBar(false);
        } else if (v.getId() == R.id.lv_rb_nick_name) {
            activity.showUserCard(v);
        }
        // A separate if, so rba launches the gift dialog whatever the branches above did.
        if (v.getId() == R.id.rba) {
            activity.launchGiftDialog(v);
        }
    }
}

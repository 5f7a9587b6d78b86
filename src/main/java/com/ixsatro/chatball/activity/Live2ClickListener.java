/*
 * Click dispatcher for the second live screen. It maps each view id to an activity action: close,
 * like, expanding or collapsing the chat panel, the user card, or sending a golden ball.
 */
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
        // exists and the anchor info has arrived.
        if (v.getId() == R.id.btn_feedback && activity.webView != null && activity.anchorInfo != null) {
            activity.webView.loadUrl(activity.anchorInfo.split_screen_info.url);
        }
        if (v.getId() == R.id.img_close) {
            activity.finish();
        } else if (v.getId() == R.id.img_zan) {
            // An unchecked box means the chat panel is collapsed, so the first like tap expands
            // it; only a tap on the expanded panel adds a heart.
            if (!activity.aq.id(R.id.cb_expand).getCheckBox().isChecked()) {
                activity.animateChatLayout(true);
            } else {
                activity.localAddHeart();
            }
        } else if (v.getId() == R.id.cb_expand) {
            // The checkbox's new checked state decides whether the panel expands or collapses.
            activity.animateChatLayout(((CheckBox) v).isChecked());
        } else if (v.getId() == R.id.video_box) {
            activity.animateChatLayout(false);
        } else if (v.getId() == R.id.btn_follow) {
            activity.showUserCard(v);
        }
        // This separate if runs regardless of the chain above, but the ids differ, so only one
        // action fires per click.
        if (v.getId() == R.id.gift_layout) {
            activity.sendGoldenBall(v);
        }
    }
}

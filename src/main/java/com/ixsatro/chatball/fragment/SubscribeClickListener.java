/*
 * Reloads the subscribe feed from offset -1 when the view with id btn_show_recommend is clicked;
 * clicks on any other view do nothing.
 */
package com.ixsatro.chatball.fragment;

import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.managers.FeedManager;

final class SubscribeClickListener implements View.OnClickListener {


    SubscribeClickListener(FeedOfSubscribeFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_recommend:
                FeedManager.getInstance().tryGetSubscribeFeedStream(-1);
                break;
        }

    }
}

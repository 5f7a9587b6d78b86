/*
 * Runs the periodic like upload for a live room. Each run uploads pending likes and reposts the
 * activity's likeRunnable after uploadLikeInterval; the loop stops on the first run that finds the
 * anchor status equal to "2".
 */
package com.ixsatro.chatball.activity;

import com.github.valrolio.giraffe.core.CoreApp;

final class RoomLikeRunnable implements Runnable {

    private LiveRoomActivity liveActivity;

    RoomLikeRunnable(LiveRoomActivity liveVideoActivity) {
        this.liveActivity = liveVideoActivity;
    }

    @Override
    public final void run() {
        if (!"2".equals(liveActivity.anchorInfo.status)) {
            liveActivity.uploadLikes();
            CoreApp.getInstance().getHandler().postDelayed(liveActivity.likeRunnable, liveActivity.uploadLikeInterval);
        }
    }
}

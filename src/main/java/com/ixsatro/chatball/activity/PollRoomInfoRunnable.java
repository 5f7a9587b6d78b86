package com.ixsatro.chatball.activity;

import com.ixsatro.chatball.managers.MatchManager;

final class PollRoomInfoRunnable implements Runnable {
    private LiveVideoActivity activity;

    PollRoomInfoRunnable(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run polls the current room, so anchorInfo must already be set.
        MatchManager.getInstance().tryPollingRoomInfo(activity.anchorInfo.room_id);
    }
}

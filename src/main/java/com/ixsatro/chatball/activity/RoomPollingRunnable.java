/*
 * Asks MatchManager to poll room info for the room id in the activity's anchorInfo, read at run
 * time, so anchorInfo must be set by then.
 */
package com.ixsatro.chatball.activity;

import com.ixsatro.chatball.managers.MatchManager;

final class RoomPollingRunnable implements Runnable {
    @Override
    public final void run() {
        MatchManager.getInstance().tryPollingRoomInfo(this.activity.anchorInfo.room_id);
    }

    RoomPollingRunnable(LiveVideo2Activity activity) {
        this.activity = activity;
    }

    private LiveVideo2Activity activity;
}

/*
 * Runs one tick of the heart burst scheduled by addRandomHearts. Each run draws a randomly
 * coloured heart and, when animate is set, adds likes to the room total and redraws the counter.
 * The tick count and the sum added so far live in the shared tickCounts array, so the one instance
 * posted several times keeps a single running sum.
 */
package com.ixsatro.chatball.activity;

import com.ixsatro.chatball.managers.LiveManager;

final class RandomHeartRunnable implements Runnable {

    private int[] tickCounts;
    private boolean animate;
    private int heartCount;
    private LiveRoomActivity liveActivity;
    private int totalAdd;
    private int stepAdd;

    RandomHeartRunnable(LiveRoomActivity liveActivity, int[] tickCounts, boolean animate, int heartCount, int totalAdd, int stepAdd) {
        this.liveActivity = liveActivity;
        this.tickCounts = tickCounts;
        this.animate = animate;
        this.heartCount = heartCount;
        this.totalAdd = totalAdd;
        this.stepAdd = stepAdd;
    }

    @Override
    public final void run() {
        tickCounts[1]++;
        liveActivity.heartLayout.addHeart(LiveManager.getInstance().getRandomHeartColor());
        if (animate) {
            // the last tick adds whatever remains of the total
            if (tickCounts[1] == heartCount) {
                liveActivity.allLikeCount += totalAdd - tickCounts[0];
            } else {
                liveActivity.allLikeCount += stepAdd;
                tickCounts[0] += stepAdd;
            }
            liveActivity.refreshLikeCount();
        }
    }
}
